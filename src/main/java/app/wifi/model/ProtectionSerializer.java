/*
 * Writes a Protection as JSON. Open becomes an empty object, which is the shape the deserializer
 * reads as Open, and Protected is handed back to the Gson context to serialize. All three
 * arguments must be non-null.
 */
package app.wifi.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.NoWhenBranchMatchedException;

import java.lang.reflect.Type;

public final class ProtectionSerializer implements JsonSerializer<Protection> {
    @Override
    public JsonElement serialize(Protection protection, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(protection, "protection");
        Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        Intrinsics.checkNotNullParameter(context, "context");

        JsonElement result;
        if ((protection instanceof Protection.Open) ) {
            result = new JsonObject();
        } else if ((protection instanceof Protection.Protected)) {
            // The context is given only the object, so it picks the adapter by the runtime class,
            // Protected.
            result = context.serialize(protection);
            Intrinsics.checkNotNullExpressionValue(result, "context.serialize(protection)");
        } else  {
            throw new NoWhenBranchMatchedException();
        }

        return result;
    }
}
