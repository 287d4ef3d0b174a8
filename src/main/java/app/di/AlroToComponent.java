package app.di;

import dagger.android.AndroidInjector;

import app.alroto.view.AlroToFragment;

/**
 * Injects AlroToFragment, and its builder is registered in MainActivityComponentImpl's map.
 */
public interface AlroToComponent extends AndroidInjector<AlroToFragment> {

    interface AlroToComponentBuilderBase extends AndroidInjector.Factory<AlroToFragment> {}

}
