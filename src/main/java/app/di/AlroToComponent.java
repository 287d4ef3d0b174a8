package app.di;

import app.alroto.view.AlroToFragment;

/**
 * Injects AlroToFragment, and its builder is registered in MainActivityComponentImpl's map.
 */
public interface AlroToComponent extends e.a.b_2<AlroToFragment> {

    interface AlroToComponentBuilderBase extends e.a.b_2.a<AlroToFragment> {}

}
