// Stand-in for the AttributionPresenter library (not served by any registry here): lists library attributions through a plain ListAdapter built in code.
package com.franmontiel.attributionpresenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.franmontiel.attributionpresenter.entities.Attribution;
import com.franmontiel.attributionpresenter.entities.Library;
import com.franmontiel.attributionpresenter.entities.License;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AttributionPresenter {

    private final ListAdapter adapter;

    private AttributionPresenter(Context context, List<Attribution> attributions) {
        this.adapter = new AttributionAdapter(context, attributions);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public static class Builder {

        private final Context context;
        private final List<Attribution> attributions = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addAttributions(Attribution... attributions) {
            Collections.addAll(this.attributions, attributions);
            return this;
        }

        public Builder addAttributions(Library... libraries) {
            for (Library library : libraries) {
                attributions.add(library.getAttribution());
            }
            return this;
        }

        public AttributionPresenter build() {
            return new AttributionPresenter(context, new ArrayList<>(attributions));
        }
    }

    private static final class AttributionAdapter extends BaseAdapter {

        private final Context context;
        private final List<Attribution> attributions;

        AttributionAdapter(Context context, List<Attribution> attributions) {
            this.context = context;
            this.attributions = attributions;
        }

        @Override
        public int getCount() {
            return attributions.size();
        }

        @Override
        public Attribution getItem(int position) {
            return attributions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each item is built in code as plain text rows for the name, notices, licence names and
         * website, with no click handling. The library instead inflates item layouts and lets the
         * user tap a licence or website to open it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout;
            if (convertView instanceof LinearLayout) {
                layout = (LinearLayout) convertView;
                layout.removeAllViews();
            } else {
                layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                int padding = dp(16);
                layout.setPadding(padding, padding / 2, padding, padding / 2);
            }
            Attribution attribution = getItem(position);
            TextView name = addText(layout, attribution.getName());
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setTextSize(18);
            for (String notice : attribution.getCopyrightNotices()) {
                addText(layout, notice);
            }
            for (License license : attribution.getLicenses()) {
                addText(layout, license.getName());
            }
            if (attribution.getWebsite() != null) {
                addText(layout, attribution.getWebsite());
            }
            return layout;
        }

        private TextView addText(LinearLayout layout, String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
            return textView;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
