package app.savednetworks.view;

import app.savednetworks.presenter.SavedNetworksPresenter;

/**
 * Injector for {@link SavedNetworksFragment} presenter
 */
public final class SavedNetworksFragmentInjector {

    /**
     * Must run before the fragment reads its presenter through requirePresenter or providePresenter.
     */
    public static void injectPresenter(SavedNetworksFragment targetFragment, SavedNetworksPresenter presenter) {
        targetFragment.presenter = presenter;
    }
}
