/*
 * Static setters write MainActivity's public presenter and fragmentInjector fields. These are the
 * values its presenter getters and androidInjector() later return.
 */
package it.lantero.wifimemo.page.main.view;

import dagger.android.DispatchingAndroidInjector;

import app.networkmenu.NetworkMenuPresenter;

public final class MainActivityInjectors {

    public static void setPresenter(MainActivity activity, NetworkMenuPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void setFragmentInjector(MainActivity activity,
                                           DispatchingAndroidInjector<Object> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }
}
