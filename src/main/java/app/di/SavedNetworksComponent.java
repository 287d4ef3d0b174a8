/*
 * A Dagger Android injector for SavedNetworksFragment, with a nested factory type that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.savednetworks.view.SavedNetworksFragment;

public interface SavedNetworksComponent extends AndroidInjector<SavedNetworksFragment> {

    interface SavedNetworksComponentBuilderBase extends AndroidInjector.Factory<SavedNetworksFragment> {}

}
