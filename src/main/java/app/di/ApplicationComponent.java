/*
 * Contract for the app-level injector: a builder takes a Context and builds a component that
 * injects WiFiApplication.
 */
package app.di;

import android.content.Context;

import it.lantero.wifimemo.application.WiFiApplication;

public interface ApplicationComponent {
        interface ApplicationComponentBuilder {

                ApplicationComponentBuilder setContext(Context context);

                ApplicationComponent build();
        }

        void inject(WiFiApplication application);
}
