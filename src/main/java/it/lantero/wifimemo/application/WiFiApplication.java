/*
 * Builds the dependency-injection component at startup, injects this application through it, and
 * then serves the stored injector to Android components that ask for one. It also plants a Timber
 * tree so that warnings and errors logged through Timber reach Crashlytics.
 */
package it.lantero.wifimemo.application;

import android.app.Application;
import android.util.Log;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.di.ApplicationComponent;
import app.di.ApplicationComponentImpl;

import timber.log.Timber;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class WiFiApplication extends Application implements HasAndroidInjector {

    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onCreate() {
        ApplicationComponent.ApplicationComponentBuilder builder = ApplicationComponentImpl.builder();
        builder.setContext(this);
        ApplicationComponent component = builder.build();
        // Fills androidInjector through the component, and this runs before super.onCreate;
        // androidInjector() returns null until this call has run.
        component.inject(this);

        super.onCreate();

        Timber.plant(new CrashReportingTree());
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    // Forwards errors and warnings to Crashlytics.
    private static final class CrashReportingTree extends Timber.Tree {

        public CrashReportingTree() {}

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Only ERROR and WARN are forwarded. An error with a throwable is recorded as an
            // exception, and a warning with one logs the message plus the throwable's text. Either
            // level without a throwable logs just the message.
            if (priority == Log.ERROR || priority == Log.WARN) {
                if (t != null && priority == Log.ERROR) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                } else if (t != null && priority == Log.WARN) {
                    FirebaseCrashlytics.getInstance().log(message + "\n" + t.toString());
                } else {
                    FirebaseCrashlytics.getInstance().log(message);
                }
            }
        }
    }
}
