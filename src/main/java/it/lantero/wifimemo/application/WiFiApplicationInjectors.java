/*
 * A static setter stores a dispatching injector into a WiFiApplication's public androidInjector
 * field, which androidInjector() then returns.
 */
package it.lantero.wifimemo.application;

import dagger.android.DispatchingAndroidInjector;

public final class WiFiApplicationInjectors {

    public static void setAndroidInjector(WiFiApplication application,
                                          DispatchingAndroidInjector<Object> androidInjector) {
        application.androidInjector = androidInjector;
    }
}
