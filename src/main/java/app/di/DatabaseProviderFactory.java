package app.di;

import android.content.Context;

import it.lantero.wifimemo.source.saved.WifiDao;

/**
 * Nothing is cached here: every get reads the context provider and asks DatabaseModule again.
 */
public final class DatabaseProviderFactory implements e.b.c_2<WifiDao> {
    private final h.a.a<Context> contextProvider;

    public DatabaseProviderFactory(h.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseProviderFactory create(h.a.a<Context> contextProvider) {
        return new DatabaseProviderFactory(contextProvider);
    }

    public static WifiDao provideWifiDatabase(Context context) {
        WifiDao wifiDao = DatabaseModule.provideWifiDatabase(context);
        // The DAO passes the null check named in the message before it is returned.
        e.b.f_2.c(wifiDao, "Cannot return null from a non-@Nullable @Provides method");
        return wifiDao;
    }

    @Override
    public WifiDao get() {
        return provideWifiDatabase(this.contextProvider.get());
    }
}
