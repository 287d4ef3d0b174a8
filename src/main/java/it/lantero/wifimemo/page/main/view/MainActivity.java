/*
 * Sets up the main screen: a toolbar with a navigation drawer, a floating button, and a two-tab
 * pager of network fragments. Dependencies are injected first in onCreate, which supplies both the
 * presenter that the base activity obtains through providePresenter and an injector for child
 * fragments. The floating button asks the presenter to connect. connect(), the view method on the
 * presenter's side, starts the QR scan screen, and the scan's result is then relayed to every
 * fragment. Each drawer item opens a separate activity and then closes the drawer.
 */
package it.lantero.wifimemo.page.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.networkmenu.NetworkMenuPresenter;
import app.networkmenu.NetworkMenuView;

import it.lantero.wifimemo.R;
import it.lantero.wifimemo.page.about_me.AboutMeActivity;
import it.lantero.wifimemo.page.libraries.LibrariesActivity;
import it.lantero.wifimemo.page.scan_qr_code.view.ScanQrCodeActivity;
import it.lantero.wifimemo.page.settings.SettingsActivity;
import it.lantero.wifimemo.page.translators.TranslatorsActivity;

import net.grandcentrix.thirtyinch.TiActivity;

public final class MainActivity
    extends TiActivity<NetworkMenuPresenter, NetworkMenuView>
    implements NetworkMenuView, NavigationView.OnNavigationItemSelectedListener,
               HasAndroidInjector {

  /**
   * This field is filled through MainActivityInjectors.setPresenter. Both getters return it as is,
   * so they yield null before injection.
   */
  public NetworkMenuPresenter presenter;

  public final NetworkMenuPresenter getInjectedPresenter() {
    return presenter;
  }

  @Override
  public NetworkMenuPresenter providePresenter() {
    return presenter;
  }

  /**
   * androidInjector() returns this field so that fragments of this activity can be injected. It is
   * set through MainActivityInjectors.setFragmentInjector.
   */
  public DispatchingAndroidInjector<Object> fragmentInjector;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return fragmentInjector;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // An item id not listed here opens nothing, yet the drawer still closes and the item is still
    // reported as handled.
    switch (item.getItemId()) {
      case R.id.nav_settings:{
        final Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        break;
      } case R.id.nav_used_libraries:{
        final Intent intent = new Intent(this, LibrariesActivity.class);
        startActivity(intent);
        break;
      } case R.id.nav_translators:{
        final Intent intent = new Intent(this, TranslatorsActivity.class);
        startActivity(intent);
        break;
      } case R.id.nav_about_me:{
        final Intent intent = new Intent(this, AboutMeActivity.class);
        startActivity(intent);
        break;
      }
    }
    drawerLayout.closeDrawer(Gravity.START);
    return true;
  }

  private DrawerLayout drawerLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection must come before super.onCreate, because the base activity asks providePresenter
    // for the presenter during its own creation.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    final Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    drawerLayout = findViewById(R.id.drawer_layout);
    final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
        this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    // Hooks the toggle up as a listener of the drawer
    drawerLayout.addDrawerListener(toggle);
    // Matches the toolbar's drawer icon to whether the drawer is currently open or closed.
    toggle.syncState();

    final NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);

    final FloatingActionButton fab = findViewById(R.id.floating_action_button);
    // The lambda reads the presenter when the button is clicked, not when the listener is set up.
    fab.setOnClickListener(view -> getInjectedPresenter().onConnect());

    final FragmentManager fragmentManager = getSupportFragmentManager();

    // The activity is passed as the context that the adapter uses to look up tab titles.
    final MainPagerAdapter adapter = new MainPagerAdapter(this, fragmentManager);
    final ViewPager viewPager = findViewById(R.id.viewPager);
    viewPager.setAdapter(adapter);

    final TabLayout tabLayout = findViewById(R.id.main_tab_layout);
    // The tabs take their count and titles from the pager's adapter.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  public void connect() {
    // The request code 165 comes back in onActivityResult, which does not check it and passes the
    // result to every fragment.
    startActivityForResult(new Intent(this, ScanQrCodeActivity.class), 165);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The scan answers this activity, not its fragments: hand its result on to them.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
