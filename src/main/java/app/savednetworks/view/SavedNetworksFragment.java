/*
 * Fragment that lists saved networks in a vertical RecyclerView with dividers. onAttach fills the
 * presenter field by injection, and providePresenter hands that instance to the framework.
 * onCreateView builds the adapter, wires its click and long-click callbacks to the presenter, and
 * attaches the adapter to the list. showSavedNetworks later pushes each delivered list into that
 * adapter, so it depends on onCreateView having run first.
 */
package app.savednetworks.view;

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

import app.savednetworks.presenter.SavedNetworksPresenter;
import app.savednetworks.presenter.SavedNetworksView;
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

public final class SavedNetworksFragment extends TiFragment<SavedNetworksPresenter, SavedNetworksView> implements SavedNetworksView {
    /**
     * Holds the factory method newInstance.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Filled by AndroidSupportInjection.inject in onAttach. requirePresenter and providePresenter
     * throw if it is read while still null.
     */
    public SavedNetworksPresenter presenter;
    /**
     * Null until onCreateView. A new adapter is created each time the view hierarchy is built.
     */
    private WifiNetworkAdapter savedNetworksAdapter;
    private HashMap _$_findViewCache;

    @Override
    public void showSavedNetworks(List<WiFiNetwork> savedNetworks) {
        // Rejects a null list by throwing. It also throws, through the check below, if called
        // before onCreateView has created the adapter.
        Intrinsics.checkNotNullParameter(savedNetworks, "savedNetworks");
        WifiNetworkAdapter adapter = savedNetworksAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("savedNetworksAdapter");
        }

        adapter.setNetworks(savedNetworks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The returned view is built here from R.layout.fragment_saved_networks, not taken from
        // the superclass call.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_saved_networks, container, false);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Replaces any adapter left over from an earlier view, so the list is rebound to a fresh
        // adapter each time.
        this.savedNetworksAdapter = new WifiNetworkAdapter(context);
        WifiNetworkAdapter adapter = savedNetworksAdapter;

        // Tap callback for the adapter. The untyped invoke casts its argument to WiFiNetwork, so
        // the adapter must pass only WiFiNetwork values, and the typed invoke forwards the network
        // to the presenter's onNetworkSelected.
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
                SavedNetworksFragment.this.requirePresenter().onNetworkSelected(it);
                throw null;
            }
        }

        adapter.setOnClickListener(new OnNetworkSelected());
        adapter = savedNetworksAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("savedNetworksAdapter");
        }

        // Long-press callback with the same untyped-to-typed cast, forwarding the network to the
        // presenter's onNetworkEdited.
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
                SavedNetworksFragment.this.requirePresenter().onNetworkEdited(it);
                throw null;
            }
        }

        adapter.setOnLongClickListener(new OnNetworkEdited());
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // VERTICAL matches the orientation of the LinearLayoutManager set below.
        DividerItemDecoration decorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Searches the freshly inflated view, because the fragment's own view is not set until
        // onCreateView returns.
        RecyclerView recyclerView = view.findViewById(R.id.saved_networks_recyclerview);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = savedNetworksAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("savedNetworksAdapter");
        }

        recyclerView.setAdapter(adapter);
        // Dividers are added after the adapter is set; the decoration draws between whatever items
        // the adapter supplies.
        recyclerView.addItemDecoration(decorator);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view.findViewById<Recycl\u2026ItemDecoration)\n        }");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties cached view lookups so they cannot refer to the destroyed hierarchy.
        this.clearViewCache();
    }

    public void clearViewCache() {
        // The cache map may never have been created; in that case there is nothing to clear.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the same field as providePresenter(); the click handlers call it.
     */
    public final SavedNetworksPresenter requirePresenter() {
        SavedNetworksPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public SavedNetworksPresenter providePresenter() {
        SavedNetworksPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Injection runs before super.onAttach, so the presenter field is already set for every
        // later lifecycle step that reads it.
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
         * Returns a fragment without arguments; its presenter arrives through injection when it
         * attaches.
         */
        public final SavedNetworksFragment newInstance() {
            return new SavedNetworksFragment();
        }
    }
}
