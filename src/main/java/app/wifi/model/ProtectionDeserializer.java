/*
 * Turns JSON into a Protection: an empty object becomes Open, and anything else is read as
 * Protected with a type name and a password object. The password becomes Known when it has a value
 * field and Unknown otherwise.
 */
package app.wifi.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.NoWhenBranchMatchedException;

import java.lang.reflect.Type;

public final class ProtectionDeserializer implements JsonDeserializer<Protection> {

    @Override
    public Protection deserialize(JsonElement json, Type typeOfSrc, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
        // as a bare string or an array.
        JsonObject jsonObject = json.getAsJsonObject();
        // An empty object stands for an open network
        return jsonObject.entrySet().isEmpty() ? Protection.Open.INSTANCE : parseProtected(jsonObject);
    }

    private final Protection parseProtected(JsonObject jsonObject) {
        // A missing type key gives null from get, which the check rejects with an exception. An
        // unknown name such as "WPA3" makes valueOf throw IllegalArgumentException.
        JsonElement typeElement = jsonObject.get("type");
        Intrinsics.checkNotNullExpressionValue(typeElement, "jsonObject.get(\"type\")");
        String typeString = typeElement.getAsString();
        Intrinsics.checkNotNullExpressionValue(typeString, "typeString");
        Protection.Protected.ProtectionType type = Protection.Protected.ProtectionType.valueOf(typeString);
        // The password key must hold an object: {"value":"x"} gives Known("x"), and {} gives
        // Unknown.
        JsonObject passwordObject = jsonObject.getAsJsonObject("password");
        Intrinsics.checkNotNullExpressionValue(passwordObject, "passwordObject");
        Password password = parsePassword(passwordObject);
        return new Protection.Protected(type, password);
    }

    private final Password parsePassword(JsonObject jsonObject) {
        boolean hasValue = jsonObject.has("value");
        if (hasValue) {
            JsonElement valueElement = jsonObject.get("value");
            Intrinsics.checkNotNullExpressionValue(valueElement, "jsonObject.get(\"value\")");
            String value = valueElement.getAsString();
            Intrinsics.checkNotNullExpressionValue(value, "value");
            return new Password.Known(value);
        } else if (!hasValue) {
            return Password.Unknown.INSTANCE;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
