/*
 * Hands a presenter to a fragment by writing it straight into the fragment's public presenter
 * field, replacing any earlier value.
 */
package app.networklist.view;

import app.networklist.presenter.SurroundingNetworksPresenter;

/**
 * Injects presenter in targetFragment
 */
public final class NetworkListFragmentInjector {

    public static void injectPresenter(SurroundingNetworksFragment targetFragment, SurroundingNetworksPresenter presenter) {
        targetFragment.presenter = presenter;
    }
}
