package app.wifi.model;

import d.b.c.k_2;
import d.b.c.l_2;
import d.b.c.o;

import i.j_2;

import java.lang.reflect.Type;

/**
 * An empty object means Open. Anything else must carry a "type" name and a "password" object.
 */
public final class ProtectionDeserializer implements k_2<Protection> {

    @Override
    public Protection a(l_2 json, Type typeOfSrc, d.b.c.j_2 context) {
        i.y.d.g_2.e(json, "json");
        o jsonObject = json.b();
        // An empty object stands for an open network
        Protection protection =
                jsonObject.j().isEmpty() ? Protection.Open.INSTANCE : parseProtected(jsonObject);
        return protection;
    }

    private final Protection parseProtected(o jsonObject) {
        l_2 typeElement = jsonObject.k("type");
        i.y.d.g_2.d(typeElement, "jsonObject.get(\"type\")");
        String typeString = typeElement.d();
        i.y.d.g_2.d(typeString, "typeString");
        // valueOf is case-sensitive and throws IllegalArgumentException for any name other than
        // WEP, WPA or WPA2.
        Protection.Protected.ProtectionType type = Protection.Protected.ProtectionType.valueOf(typeString);
        o passwordObject = jsonObject.l("password");
        i.y.d.g_2.d(passwordObject, "passwordObject");
        Password password = parsePassword(passwordObject);
        return new Protection.Protected(type, password);
    }

    private final Password parsePassword(o jsonObject) {
        // A password object without "value" becomes Unknown. With "value", it becomes Known
        // holding that string.
        boolean hasValue = jsonObject.m("value");
        if (hasValue) {
            l_2 valueElement = jsonObject.k("value");
            i.y.d.g_2.d(valueElement, "jsonObject.get(\"value\")");
            String value = valueElement.d();
            i.y.d.g_2.d(value, "value");
            return new Password.Known(value);
        } else if (!hasValue) {
            return Password.Unknown.INSTANCE;
        } else {
            throw new j_2();
        }
    }
}
