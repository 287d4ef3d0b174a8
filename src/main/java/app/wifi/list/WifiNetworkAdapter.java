package app.wifi.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.model.Bssid;
import app.wifi.model.Protection;
import app.wifi.model.WiFiNetwork;

import i.b0.c_2;
import i.t;
import i.y.c.l_2;
import i.y.d.g_2;

import it.lantero.wifimemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter owns its list; setNetworks copies the given elements into it.
 */
public final class WifiNetworkAdapter extends RecyclerView.g_2<WifiViewHolder> {
    private final Context context;
    private final List<WiFiNetwork> networks;
    private l_2<? super WiFiNetwork, t> onClickListener;
    private l_2<? super WiFiNetwork, t> onLongClickListener;

    public WifiNetworkAdapter(Context context) {
        super();
        g_2.e(context, "context");
        this.context = context;
        this.networks = new ArrayList<>();
        // Listeners default to no-op handlers, so a click before a listener is set does nothing.
        this.onClickListener = NoOpClickHandler.INSTANCE;
        this.onLongClickListener = NoOpLongClickHandler.INSTANCE;
    }

    @Override
    public WifiViewHolder m(ViewGroup parent, int viewType) {
        g_2.e(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the view its layout params.
        View networkView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_wifi_network, parent, false);
        g_2.d(networkView, "view");
        return new WifiViewHolder(networkView);
    }

    @Override
    public void k(WifiViewHolder holder, int position) {
        g_2.e(holder, "holder");

        WiFiNetwork network = this.networks.get(position);

        // NONE always gets signal_0. Other levels use the unlocked icon only for Open protection.
        // For example, MEDIUM with any other protection gives ic_wifi_signal_2_locked, and
        // anything unmatched gives signal_4_locked.
        int iconRes = network.getStrengthLevel() == WiFiNetwork.StrengthLevel.NONE ? R.drawable.ic_wifi_signal_0 :
                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.LOW && network.getProtection() instanceof Protection.Open ? R.drawable.ic_wifi_signal_1 :
                        network.getStrengthLevel() == WiFiNetwork.StrengthLevel.LOW ? R.drawable.ic_wifi_signal_1_locked :
                                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.MEDIUM && network.getProtection() instanceof Protection.Open ? R.drawable.ic_wifi_signal_2 :
                                        network.getStrengthLevel() == WiFiNetwork.StrengthLevel.MEDIUM ? R.drawable.ic_wifi_signal_2_locked :
                                                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.STRONG && g_2.a(network.getProtection(), Protection.Open.INSTANCE) ? R.drawable.ic_wifi_signal_3 :
                                                        network.getStrengthLevel() == WiFiNetwork.StrengthLevel.STRONG ? R.drawable.ic_wifi_signal_3_locked :
                                                                network.getStrengthLevel() == WiFiNetwork.StrengthLevel.VERY_STRONG && g_2.a(network.getProtection(), Protection.Open.INSTANCE) ? R.drawable.ic_wifi_signal_4 :
                                                                        R.drawable.ic_wifi_signal_4_locked;

        holder.setIconResource(iconRes);
        holder.setSsid(network.getSsid());
        String customName = network.getCustomName();
        // The name is hidden when it is null or when i.c0.c_2.e holds for it. Null text is passed
        // as an empty string.
        holder.setCustomNameVisible(!(customName == null || i.c0.c_2.e(customName)));
        holder.setCustomName(network.getCustomName() == null ? "" : network.getCustomName());
        // Connected takes precedence over saved. A network that is neither gets an empty
        // description.
        String statusText = network.getStatus() == WiFiNetwork.ConnectionStatus.CONNECTED ?
                context.getString(R.string.viewholder_wifi_connected_state) : network.isSaved() ?
                        context.getString(R.string.viewholder_wifi_saved_state) : "";
        holder.setDescription(statusText);
        // The listener field is read at click time, so a listener set after binding still applies.
        holder.a.setOnClickListener(view -> onClickListener.V(network));
        holder.a.setOnLongClickListener(view -> {
            onLongClickListener.V(network);
            // Returning true consumes the long click.
            return true;
        });
    }

    @Override
    public int c() {
        return this.networks.size();
    }

    public final void setNetworks(List<WiFiNetwork> networks) {
        g_2.e(networks, "networks");
        this.networks.clear();
        this.networks.addAll(networks);
        h();
    }

    /**
     * The entry is matched by Bssid and replaced at the same index. When no entry matches (-1),
     * the list is unchanged.
     */
    public final void updateNetwork(WiFiNetwork wiFiNetwork) {
        g_2.e(wiFiNetwork, "wiFiNetwork");
        int updateIndex = c_2.c(c_2.d(i.u.g_2.g(networks), NetworkKeyMapper.INSTANCE), Bssid.of(wiFiNetwork.getBssid()));
        if (updateIndex != -1) {
            this.networks.remove(updateIndex);
            this.networks.add(updateIndex, wiFiNetwork);
            i(updateIndex);
        }
    }

    public final void connect(WiFiNetwork wiFiNetwork) {
        g_2.e(wiFiNetwork, "wiFiNetwork");
        // The first CONNECTED entry is marked DISCONNECTED before this one is marked CONNECTED.
        // That happens even when wiFiNetwork has no match in the list.
        disconnectConnected();
        this.updateNetwork(WiFiNetwork.copy$default(
                wiFiNetwork, null, null, null, null, false, null, WiFiNetwork.ConnectionStatus.CONNECTED, 63, null
        ));
    }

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
            // The entry is replaced in place so its position and the other rows stay put.
            if (disconnectingNetworkIndex != -1) {
                this.networks.remove(disconnectingNetworkIndex);
                this.networks.add(disconnectingNetworkIndex, disconnectingNetwork);
                i(disconnectingNetworkIndex);
            }
        }
    }

    public final void setOnClickListener(l_2<? super WiFiNetwork, t> onClickListener) {
        g_2.e(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
    }

    public final void setOnLongClickListener(l_2<? super WiFiNetwork, t> onLongClickListener) {
        g_2.e(onLongClickListener, "onLongClickListener");
        this.onLongClickListener = onLongClickListener;
    }
}
