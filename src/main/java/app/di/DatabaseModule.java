package app.di;

import android.content.Context;

import it.lantero.wifimemo.source.saved.WifiDao;
import it.lantero.wifimemo.source.saved.WifiDatabase;

public final class DatabaseModule {
    /**
     * The DAO comes from the WifiDatabase instance that Companion.getInstance returns for this
     * context.
     */
    public static final WifiDao provideWifiDatabase(Context context) {
        i.y.d.g_2.e(context, "context");
        return WifiDatabase.Companion.getInstance(context).wifiDao();
    }

}
