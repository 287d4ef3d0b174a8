/*
 * Injector for MainActivity, plus its factory type, which builds one from an activity.
 */
package app.di;

import dagger.android.AndroidInjector;

import it.lantero.wifimemo.page.main.view.MainActivity;

public interface MainActivityComponent extends AndroidInjector<MainActivity> {

    interface Builder extends AndroidInjector.Factory<MainActivity> {}

}
