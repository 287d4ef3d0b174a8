package it.lantero.wifimemo.page.libraries;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.franmontiel.attributionpresenter.AttributionPresenter;
import com.franmontiel.attributionpresenter.entities.Attribution;
import com.franmontiel.attributionpresenter.entities.Library;
import com.franmontiel.attributionpresenter.entities.License;

import it.lantero.wifimemo.R;

public final class LibrariesActivity extends AppCompatActivity {

  /**
   * There is one hand-built attribution per library. Each field is assigned exactly once in the
   * initializer below, as final requires.
   */
  private final Attribution attributionPresenterLib;
  private final Attribution wifiUtilsLib;
  private final Attribution rxPermissionsLib;
  private final Attribution timberLib;
  private final Attribution thirtyInchLib;
  private final Attribution qrGenLib;
  private final Attribution codeScannerLib;

  // Each attribution gets a copyright notice, a license and a website.
  {
    final Attribution.Builder attributionPresenterLibraryBuilder =
        new Attribution.Builder("AttributionPresenter");
    attributionPresenterLibraryBuilder.addCopyrightNotice("Copyright 2017 Alex Example");
    attributionPresenterLibraryBuilder.addLicense(License.APACHE);
    attributionPresenterLibraryBuilder.setWebsite(
        "https://code.example/alexexample/AttributionPresenter");
    attributionPresenterLib = attributionPresenterLibraryBuilder.build();

    final Attribution.Builder wifiUtilsLibraryBuilder = new Attribution.Builder("WifiUtils");
    wifiUtilsLibraryBuilder.addCopyrightNotice("Copyright 2017 Sam Sample");
    wifiUtilsLibraryBuilder.addLicense(License.APACHE);
    wifiUtilsLibraryBuilder.setWebsite("https://code.example/samsample/WifiUtils");
    wifiUtilsLib = wifiUtilsLibraryBuilder.build();

    final Attribution.Builder rxPermissionsLibraryBuilder = new Attribution.Builder("RxPermissions");
    rxPermissionsLibraryBuilder.addCopyrightNotice("Copyright 2015 Chris Tester");
    rxPermissionsLibraryBuilder.addLicense(License.APACHE);
    rxPermissionsLibraryBuilder.setWebsite("https://code.example/christester/RxPermissions");
    rxPermissionsLib = rxPermissionsLibraryBuilder.build();

    final Attribution.Builder timberLibraryBuilder = new Attribution.Builder("Timber");
    timberLibraryBuilder.addCopyrightNotice("Copyright 2013 Pat Placeholder");
    timberLibraryBuilder.addLicense(License.APACHE);
    timberLibraryBuilder.setWebsite("https://code.example/patplaceholder/timber");
    timberLib = timberLibraryBuilder.build();

    final Attribution.Builder thirtyInchLibraryBuilder = new Attribution.Builder("ThirtyInch");
    thirtyInchLibraryBuilder.addCopyrightNotice("Copyright 2016 grandcentrix GmbH");
    thirtyInchLibraryBuilder.addLicense(License.APACHE);
    thirtyInchLibraryBuilder.setWebsite("https://github.com/grandcentrix/ThirtyInch");
    thirtyInchLib = thirtyInchLibraryBuilder.build();

    final Attribution.Builder qrGenLibraryBuilder = new Attribution.Builder("QRGen");
    qrGenLibraryBuilder.addCopyrightNotice("Copyright 2014 Robin Demo");
    qrGenLibraryBuilder.addLicense(License.APACHE);
    qrGenLibraryBuilder.setWebsite("https://code.example/robindemo/QRGen");
    qrGenLib = qrGenLibraryBuilder.build();

    final Attribution.Builder codeScannerLibraryBuilder = new Attribution.Builder("code scanner");
    codeScannerLibraryBuilder.addCopyrightNotice("Copyright 2018 Jamie Mock");
    codeScannerLibraryBuilder.addLicense(License.APACHE);
    codeScannerLibraryBuilder.setWebsite("https://code.example/jamiemock/code-scanner");
    codeScannerLib = codeScannerLibraryBuilder.build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_libraries);

    final AttributionPresenter.Builder attributionPresenterBuilder =
        new AttributionPresenter.Builder(this);
    // These are the seven hand-built attributions from the initializer. Leaving one out here drops
    // it from the list even though it was built.
    attributionPresenterBuilder.addAttributions(
        wifiUtilsLib,
        rxPermissionsLib,
        timberLib,
        thirtyInchLib,
        attributionPresenterLib,
        qrGenLib,
        codeScannerLib);
    // Predefined Library constants need no builder. They go in through a second call and join the
    // seven hand-built attributions in the same presenter.
    attributionPresenterBuilder.addAttributions(
        Library.RX_JAVA, Library.RX_ANDROID, Library.DAGGER_2);

    // The presenter produces the adapter that renders every added attribution, and the ListView
    // only displays what that adapter supplies.
    final AttributionPresenter attributionPresenter = attributionPresenterBuilder.build();
    final ListView librariesListView = findViewById(R.id.libraries_list_view);
    librariesListView.setAdapter(attributionPresenter.getAdapter());
  }
}
