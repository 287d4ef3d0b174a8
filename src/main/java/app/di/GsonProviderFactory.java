/*
 * Exposes GsonModule's Gson through a static method and through Factory.get, rejecting a null
 * result. Both paths build a new Gson on every call.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProviderFactory implements Factory<Gson> {
    public static Gson provideGson() {
        Gson gson = GsonModule.provideGson();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }

    @Override
    public Gson get() {
        return provideGson();
    }
}
