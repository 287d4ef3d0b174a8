/*
 * Backs a RecyclerView of Wi-Fi networks with the adapter's own list. setNetworks replaces that
 * list wholesale, while updateNetwork and connect replace single rows found by their Bssid key and
 * notify only those positions. onBindViewHolder turns each network's strength, protection, name
 * and status into WifiViewHolder setter calls. It also wires row clicks to the two listener
 * fields, which start as the no-op handlers and can be swapped at any time.
 */
package app.wifi.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.model.Bssid;
import app.wifi.model.Protection;
import app.wifi.model.WiFiNetwork;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import it.lantero.wifimemo.R;

import java.util.ArrayList;
import java.util.List;

public final class WifiNetworkAdapter extends RecyclerView.Adapter<WifiViewHolder> {
    private final Context context;
    /**
     * Positions in this list are the adapter positions, so each method that changes it follows up
     * with a notify call.
     */
    private final List<WiFiNetwork> networks;
    /**
     * Both listener fields are read when a click happens, not when the row is bound, so a listener
     * set later also applies to rows already on screen.
     */
    private Function1<? super WiFiNetwork, Unit> onClickListener;
    private Function1<? super WiFiNetwork, Unit> onLongClickListener;

    public WifiNetworkAdapter(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.networks = new ArrayList<>();
        this.onClickListener = NoOpClickHandler.INSTANCE;
        this.onLongClickListener = NoOpLongClickHandler.INSTANCE;
    }

    /**
     * attachToRoot is false: the parent supplies the layout params, but RecyclerView adds the row
     * itself later. viewType is ignored, so every row uses the same layout.
     */
    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View networkView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_wifi_network, parent, false);
        Intrinsics.checkNotNullExpressionValue(networkView, "view");
        return new WifiViewHolder(networkView);
    }

    @Override
    public void onBindViewHolder(WifiViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        WiFiNetwork network = this.networks.get(position);

        // The icon depends on strength and on whether protection is open. For example, MEDIUM with
        // Protection.Open gives ic_wifi_signal_2, MEDIUM with any other protection gives
        // ic_wifi_signal_2_locked, and a level that matches none of the tests ends at
        // ic_wifi_signal_4_locked.
        int iconRes = network.getStrengthLevel() == WiFiNetwork.StrengthLevel.NONE ? R.drawable.ic_wifi_signal_0 :
                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.LOW && network.getProtection() instanceof Protection.Open ? R.drawable.ic_wifi_signal_1 :
                        network.getStrengthLevel() == WiFiNetwork.StrengthLevel.LOW ? R.drawable.ic_wifi_signal_1_locked :
                                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.MEDIUM && network.getProtection() instanceof Protection.Open ? R.drawable.ic_wifi_signal_2 :
                                        network.getStrengthLevel() == WiFiNetwork.StrengthLevel.MEDIUM ? R.drawable.ic_wifi_signal_2_locked :
                                                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.STRONG && Intrinsics.areEqual(network.getProtection(), Protection.Open.INSTANCE) ? R.drawable.ic_wifi_signal_3 :
                                                        network.getStrengthLevel() == WiFiNetwork.StrengthLevel.STRONG ? R.drawable.ic_wifi_signal_3_locked :
                                                                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.VERY_STRONG && Intrinsics.areEqual(network.getProtection(), Protection.Open.INSTANCE) ? R.drawable.ic_wifi_signal_4 :
                                                                        R.drawable.ic_wifi_signal_4_locked;

        holder.setIconResource(iconRes);
        holder.setSsid(network.getSSID());
        String customName = network.getCustomName();
        // The name is hidden when it is null or blank. Null text is passed
        // as an empty string.
        holder.setCustomNameVisible(!(customName == null || StringsKt.isBlank(customName)));
        holder.setCustomName(network.getCustomName() == null ? "" : network.getCustomName());
        // CONNECTED takes precedence over saved, so a network that is both shows the connected
        // text; a network that is neither gets an empty description.
        String statusText = network.getStatus() == WiFiNetwork.ConnectionStatus.CONNECTED ?
                context.getString(R.string.viewholder_wifi_connected_state) : network.isSaved() ?
                        context.getString(R.string.viewholder_wifi_saved_state) : "";
        holder.setDescription(statusText);
        // The lambda captures the network bound here. After updateNetwork replaces that network,
        // notifyItemChanged rebinds the row, so clicks then receive the new object.
        holder.itemView.setOnClickListener(view -> onClickListener.invoke(network));
        // Returning true marks the long press as handled, so Android does not also fire the normal
        // click for it.
        holder.itemView.setOnLongClickListener(view -> {
            onLongClickListener.invoke(network);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return this.networks.size();
    }

    public final void setNetworks(List<WiFiNetwork> networks) {
        Intrinsics.checkNotNullParameter(networks, "networks");
        this.networks.clear();
        // addAll copies the elements, so later changes to the caller's list are not seen until
        // setNetworks runs again; notifyDataSetChanged then redraws every row.
        this.networks.addAll(networks);
        notifyDataSetChanged();
    }

    public final void updateNetwork(WiFiNetwork wiFiNetwork) {
        Intrinsics.checkNotNullParameter(wiFiNetwork, "wiFiNetwork");
        // Maps each row to its Bssid and takes the first index whose key equals the argument's.
        // For example, rows [A, B, C] and a new B with B's id give 1, so B is replaced in place
        // and only row 1 redraws. A result of -1 means no row matches and nothing changes.
        int updateIndex = SequencesKt.indexOf(SequencesKt.map(CollectionsKt.asSequence(networks), NetworkKeyMapper.INSTANCE), Bssid.of(wiFiNetwork.getId()));
        if (updateIndex != -1) {
            // Removing and then adding at the same index leaves every other row's position
            // unchanged.
            this.networks.remove(updateIndex);
            this.networks.add(updateIndex, wiFiNetwork);
            notifyItemChanged(updateIndex);
        }
    }

    public final void connect(WiFiNetwork wiFiNetwork) {
        Intrinsics.checkNotNullParameter(wiFiNetwork, "wiFiNetwork");
        // The first row that is CONNECTED is switched to DISCONNECTED before the new one is
        // marked. If that row is the one being connected, updateNetwork then overwrites it with
        // the CONNECTED copy.
        disconnectConnected();
        // updateNetwork puts the CONNECTED copy at the row with the same Bssid; if no row has that
        // Bssid, the list is left with no connected row.
        this.updateNetwork(WiFiNetwork.copy$default(
                wiFiNetwork, null, null, null, null, false, null, WiFiNetwork.ConnectionStatus.CONNECTED, 63, null
        ));
    }

    /**
     * Finds the first row whose status is CONNECTED, replaces it at the same index with a
     * DISCONNECTED copy and redraws only that row. With no connected row it changes nothing.
     */
    private void disconnectConnected() {
        WiFiNetwork disconnectingNetwork = null;
        for (WiFiNetwork network : this.networks) {
            if (network.getStatus() == WiFiNetwork.ConnectionStatus.CONNECTED) {
                disconnectingNetwork = network;
                break;
            }
        }
        if (disconnectingNetwork != null) {
            int disconnectingNetworkIndex = this.networks.indexOf(disconnectingNetwork);
            disconnectingNetwork = WiFiNetwork.copy$default(
                    disconnectingNetwork, null, null, null, null, false, null, WiFiNetwork.ConnectionStatus.DISCONNECTED, 63, null
            );
            if (disconnectingNetworkIndex != -1) {
                this.networks.remove(disconnectingNetworkIndex);
                this.networks.add(disconnectingNetworkIndex, disconnectingNetwork);
                notifyItemChanged(disconnectingNetworkIndex);
            }
        }
    }

    /**
     * The new handler is used on the next click of any row, including rows that are already bound.
     */
    public final void setOnClickListener(Function1<? super WiFiNetwork, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
    }

    public final void setOnLongClickListener(Function1<? super WiFiNetwork, Unit> onLongClickListener) {
        Intrinsics.checkNotNullParameter(onLongClickListener, "onLongClickListener");
        this.onLongClickListener = onLongClickListener;
    }
}
