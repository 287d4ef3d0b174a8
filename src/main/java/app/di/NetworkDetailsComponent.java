package app.di;

import app.networklist.view.SurroundingNetworksFragment;

/**
 * Its target is SurroundingNetworksFragment, and the builder is registered in
 * MainActivityComponentImpl's map.
 */
public interface NetworkDetailsComponent extends e.a.b_2<SurroundingNetworksFragment> {

    interface NetworkDetailsComponentBuilderBase extends e.a.b_2.a<SurroundingNetworksFragment> {}

}
