package app.di;

import it.lantero.wifimemo.page.main.view.MainActivity;

/**
 * Per-activity component. ApplicationComponentImpl builds a new one for each MainActivity it
 * injects.
 */
public interface MainActivityComponent extends e.a.b_2<MainActivity> {

    interface Builder extends e.a.b_2.a<MainActivity> {}

}
