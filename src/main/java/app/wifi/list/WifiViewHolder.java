/*
 * Holds the four views of one network row. They are looked up once when the holder is built, so
 * each bind only calls setters. The adapter creates the holder from the inflated row layout. In
 * onBindViewHolder it then sets the icon, the SSID, the custom name text and visibility, and the
 * status description through these setters.
 */
package app.wifi.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import it.lantero.wifimemo.R;

public final class WifiViewHolder extends RecyclerView.ViewHolder {
    public WifiViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup is checked right away, so a layout that lacks one of these ids fails here,
        // when the row is created, rather than later during binding.
        View wifiIcon = view.findViewById(R.id.viewholder_wifi_icon);
        Intrinsics.checkNotNullExpressionValue(wifiIcon, "view.findViewById(R.id.viewholder_wifi_icon)");
        this.icon = (ImageView) wifiIcon;

        View wifiSsid = view.findViewById(R.id.viewholder_wifi_network_ssid);
        Intrinsics.checkNotNullExpressionValue(wifiSsid, "view.findViewById(R.id.v…holder_wifi_network_ssid)");
        this.ssid = (TextView) wifiSsid;

        View wifiDescription = view.findViewById(R.id.viewholder_wifi_network_description);
        Intrinsics.checkNotNullExpressionValue(wifiDescription, "view.findViewById(R.id.v…wifi_network_description)");
        this.description = (TextView) wifiDescription;

        View wifiCustomName = view.findViewById(R.id.viewholder_wifi_network_custom_name);
        Intrinsics.checkNotNullExpressionValue(wifiCustomName, "view.findViewById(R.id.v…wifi_network_custom_name)");
        this.customName = (TextView) wifiCustomName;
    }

    private final ImageView icon;
    private final TextView ssid;
    private final TextView description;
    private final TextView customName;

    public final void setIconResource(int drawableResId) {
        this.icon.setImageResource(drawableResId);
    }

    public final void setSsid(String ssid) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        this.ssid.setText(ssid);
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.description.setText(description);
    }

    public final void setCustomName(String customName) {
        // The text setters reject null, so the adapter passes an empty string when a network has
        // no custom name.
        Intrinsics.checkNotNullParameter(customName, "customName");
        this.customName.setText(customName);
    }

    public final void setCustomNameVisible(boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden custom name also takes up no space in
        // the row.
        this.customName.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
