/*
 * Supplies the WifiDao by asking WifiDatabase for its instance for the given Context. A null
 * context throws before the lookup.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import it.lantero.wifimemo.source.saved.WifiDao;
import it.lantero.wifimemo.source.saved.WifiDatabase;

public final class DatabaseModule {
    public static final WifiDao provideWifiDao(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return WifiDatabase.Companion.getInstance(context).wifiDao();
    }

}
