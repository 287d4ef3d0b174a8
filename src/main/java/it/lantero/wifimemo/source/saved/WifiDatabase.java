/*
 * Declares the Room database that holds the saved_networks table and hands out one shared
 * WifiDatabase through the static Companion. The Companion is synchronized, so concurrent callers
 * get the same instance. The database file is opened on the application context, never on the
 * caller's own context.
 */
package it.lantero.wifimemo.source.saved;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = SavedWifiNetwork.class, version = 1, exportSchema = false)
public abstract class WifiDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();

    public abstract WifiDao wifiDao();

    public static final class Companion {
        private WifiDatabase instance;
        private Context instanceContext;

        private Companion() {
        }

        /**
         * One database per process, opened on the application context. A test host that starts a
         * new application gets a new one.
         */
        public synchronized WifiDatabase getInstance(Context context) {
            final Context appContext = context.getApplicationContext();
            // A different application context, as when a new test application starts, builds a
            // fresh database. The same context returns the cached one.
            if (instance == null || instanceContext != appContext) {
                instance = Room.databaseBuilder(appContext, WifiDatabase.class, "wifi_networks.db").build();
                instanceContext = appContext;
            }
            return instance;
        }
    }
}
