/*
 * Injector for SurroundingNetworksFragment, with a factory type that the activity-level component
 * registers under the fragment class.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.networklist.view.SurroundingNetworksFragment;

public interface SurroundingNetworksComponent extends AndroidInjector<SurroundingNetworksFragment> {

    interface SurroundingNetworksComponentBuilderBase extends AndroidInjector.Factory<SurroundingNetworksFragment> {}

}
