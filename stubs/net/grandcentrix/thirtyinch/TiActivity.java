// Stand-in for the ThirtyInch library's TiActivity (not served by any registry here): takes the presenter in onCreate and attaches this activity as its view between onStart and onStop.
package net.grandcentrix.thirtyinch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class TiActivity<P extends TiPresenter<V>, V extends TiView>
        extends AppCompatActivity {

    private P presenter;

    public abstract P providePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = providePresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onStart() {
        super.onStart();
        presenter.attachView((V) this);
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }
}
