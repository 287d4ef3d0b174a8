/*
 * Adapts DatabaseModule to a Dagger Factory. get reads a Context from the wrapped provider on
 * every call and asks DatabaseModule for a DAO, failing with NullPointerException if none comes
 * back. It does no caching itself; ApplicationComponentImpl wraps it in DoubleCheck for that.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import it.lantero.wifimemo.source.saved.WifiDao;

public final class DatabaseProviderFactory implements Factory<WifiDao> {
    private final Provider<Context> contextProvider;

    public DatabaseProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseProviderFactory create(Provider<Context> contextProvider) {
        return new DatabaseProviderFactory(contextProvider);
    }

    public static WifiDao provideWifiDao(Context context) {
        WifiDao wifiDao = DatabaseModule.provideWifiDao(context);
        Preconditions.checkNotNull(wifiDao, "Cannot return null from a non-@Nullable @Provides method");
        return wifiDao;
    }

    @Override
    public WifiDao get() {
        return provideWifiDao(this.contextProvider.get());
    }
}
