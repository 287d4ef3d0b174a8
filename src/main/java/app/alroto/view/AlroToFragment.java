package app.alroto.view;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alroto.presenter.AlroToPresenter;
import app.alroto.presenter.AlroToView;
import app.wifi.list.WifiNetworkAdapter;
import app.wifi.model.WiFiNetwork;

import dagger.android.support.AndroidSupportInjection;

import it.lantero.wifimemo.R;

import net.grandcentrix.thirtyinch.TiFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * Fragment listing saved networks; it is its own AlroToView. The presenter is assigned from
 * outside through AlroToFragmentInjector.
 */
public final class AlroToFragment extends TiFragment<AlroToPresenter, AlroToView> implements AlroToView {
    /**
     * Companion exposing newInstance; the fragment is created without arguments.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Null until AlroToFragmentInjector.injectPresenter assigns it, so onAttach must have
     * run first.
     */
    public AlroToPresenter presenter;
    /**
     * Created in onCreateView, so showAlroTo depends on the view having been created.
     */
    private WifiNetworkAdapter alroToAdapter;
    private HashMap _$_findViewCache;

    @Override
    public void showAlroTo(List<WiFiNetwork> alroTo) {
        Intrinsics.checkNotNullParameter(alroTo, "alroTo");
        WifiNetworkAdapter adapter = alroToAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alroToAdapter");
        }

        // Replaces the adapter's whole list rather than merging into it.
        adapter.setNetworks(alroTo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container; attaching here too would give it two parents.
        View view = inflater.inflate(R.layout.fragment_saved_networks, container, false);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A new adapter is made on every view creation, so a recreated view starts empty until the
        // presenter delivers again.
        this.alroToAdapter = new WifiNetworkAdapter(context);
        WifiNetworkAdapter adapter = alroToAdapter;

        // Tap handler: forwards the tapped network to the presenter.
        final class OnNetworkSelected extends Lambda implements Function1 {
            OnNetworkSelected() {
                super(1);
            }

            @Override
            public Object invoke(Object network) {
                invoke((WiFiNetwork) network);
                return Unit.INSTANCE;
            }

            public final void invoke(WiFiNetwork it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AlroToFragment.this.requirePresenter().onNetworkSelected(it);
                throw null;
            }
        }

        adapter.setOnClickListener(new OnNetworkSelected());
        adapter = alroToAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alroToAdapter");
        }

        // Long-press handler: forwards the network to the presenter as an edit request.
        final class OnNetworkEdited extends Lambda implements Function1 {
            OnNetworkEdited() {
                super(1);
            }

            @Override
            public Object invoke(Object network) {
                invoke((WiFiNetwork) network);
                return Unit.INSTANCE;
            }

            public final void invoke(WiFiNetwork it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AlroToFragment.this.requirePresenter().onNetworkEdited(it);
                throw null;
            }
        }

        adapter.setOnLongClickListener(new OnNetworkEdited());
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // 1 is DividerItemDecoration.VERTICAL, which matches the vertical orientation of the
        // LinearLayoutManager set below.
        DividerItemDecoration decorator = new DividerItemDecoration(context, 1);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.saved_networks_recyclerview);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = alroToAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alroToAdapter");
        }

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decorator);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view.findViewById<Recycl\u2026ItemDecoration)\n        }");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached view lookups belong to the destroyed hierarchy and must not be reused once a new
        // view is inflated.
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the same field as providePresenter(); the click handlers call it.
     */
    public final AlroToPresenter requirePresenter() {
        AlroToPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public AlroToPresenter providePresenter() {
        AlroToPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No Bundle is attached, so the fragment carries no arguments.
         */
        public final AlroToFragment newInstance() {
            return new AlroToFragment();
        }
    }
}
