/*
 * Feeds the main screen's pager exactly two pages, surrounding networks at position 0 and saved
 * networks otherwise. Each fragment comes from its factory when the pager asks for it.
 */
package it.lantero.wifimemo.page.main.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.networklist.view.SurroundingNetworksFragment;
import app.savednetworks.view.SavedNetworksFragment;

import it.lantero.wifimemo.R;

public final class MainPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at two. getItem and getPageTitle single out only position 0, so a
        // third page needs changes in all three methods.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SurroundingNetworksFragment.Companion.newInstance();
            default:
                // Position 1, and any other non-zero position, gets the saved networks page.
                return SavedNetworksFragment.Companion.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are resolved from string resources through the stored context each time the pager
        // asks for one.
        return context.getString(
            position == 0 ?
                R.string.main_view_tab_surrouding :
                R.string.main_view_tab_saved);
    }
}
