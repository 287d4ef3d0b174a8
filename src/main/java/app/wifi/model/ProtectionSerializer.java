package app.wifi.model;

import d.b.c.l_2;
import d.b.c.o;
import d.b.c.r;
import d.b.c.s;

import i.j_2;

import java.lang.reflect.Type;

/**
 * Open becomes an empty object, the shape ProtectionDeserializer reads back as Open. Protected is
 * handed back to context.
 */
public final class ProtectionSerializer implements s<Protection> {
    @Override
    public l_2 a(Protection protection, Type typeOfSrc, r context) {
        i.y.d.g_2.e(protection, "protection");
        i.y.d.g_2.e(typeOfSrc, "typeOfSrc");
        i.y.d.g_2.e(context, "context");

        l_2 result;
        if ((protection instanceof Protection.Open) ) {
            result = new o();
        } else if ((protection instanceof Protection.Protected)) {
            result = context.b(protection);
            i.y.d.g_2.d(result, "context.serialize(protection)");
        } else  {
            // Reached only by a Protection subclass other than Open or Protected.
            throw new j_2();
        }

        return result;
    }
}
