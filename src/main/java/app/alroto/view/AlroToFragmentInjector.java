package app.alroto.view;

import app.alroto.presenter.AlroToPresenter;

/**
 * Injector for {@link AlroToFragment} presenter
 */
public final class AlroToFragmentInjector {

    /**
     * Must run before the fragment reads its presenter through requirePresenter or E.
     */
    public static void injectPresenter(AlroToFragment targetFragment, AlroToPresenter presenter) {
        targetFragment.presenter = presenter;
    }
}
