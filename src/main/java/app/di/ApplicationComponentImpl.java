/*
 * Wires the app's objects by hand. build takes a Context, and the component keeps it together with
 * a DAO provider that makes the DAO on first use and then returns the same one.
 * inject(application) gives WiFiApplication a dispatching injector that maps MainActivity and
 * ScanQrCodeActivity to builders of their own subcomponents. MainActivity's subcomponent builds a
 * wider map that adds SurroundingNetworksFragment and SavedNetworksFragment, and hands it to the
 * activity as its fragment injector. Every inject call builds presenters and their collaborators
 * anew; only the Context and the cached DAO are shared. The expected order is
 * builder().setContext(ctx).build(), then inject(application).
 */
package app.di;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import app.connect.ScanQrPresenter;
import app.networkmenu.NetworkMenuPresenter;
import app.networklist.presenter.SurroundingNetworksPresenter;
import app.networklist.view.NetworkListFragmentInjector;
import app.networklist.view.SurroundingNetworksFragment;
import app.savednetworks.presenter.SavedNetworksPresenter;
import app.savednetworks.view.SavedNetworksFragment;
import app.savednetworks.view.SavedNetworksFragmentInjector;
import app.settings.prefs.PreferenceSettingsRepository;
import app.wifi.repository.WifiNetworksRepository;
import app.wifi.usecase.ScanWifiNetworksUseCase;
import app.wifi.usecase.CurrentNetworkFinder;
import app.wifi.usecase.SaveWifiNetworkUseCase;
import app.wifi.usecase.WifiConnector;
import app.wifi.usecase.GetSavedWifiNetworksUseCase;
import settings.SettingsReader;
import wifi.json.NetworkJsonParser;
import wifi.json.QrCodeGenerator;
import wifi.scan.ScanResultConverter;
import wifi.scan.WifiNetworkScanner;

import it.lantero.wifimemo.application.WiFiApplication;
import it.lantero.wifimemo.application.WiFiApplicationInjectors;
import it.lantero.wifimemo.page.main.view.MainActivity;
import it.lantero.wifimemo.page.main.view.MainActivityInjectors;
import it.lantero.wifimemo.page.scan_qr_code.view.PresenterInjector;
import it.lantero.wifimemo.page.scan_qr_code.view.ScanQrCodeActivity;
import it.lantero.wifimemo.source.saved.WifiDao;
import it.lantero.wifimemo.source.saved.WifiNetworkMapper;
import it.lantero.wifimemo.source.saved.SavedNetworksRepository;

import java.util.Collections;
import java.util.Map;

public final class ApplicationComponentImpl implements ApplicationComponent {
  /**
   * Each get returns a new MainActivityComponentBuilder. The provider is keyed under MainActivity
   * in both the application's injector map and MainActivity's injector map.
   */
  private Provider<MainActivityComponent.Builder> mainActivityComponentProvider;

  /**
   * Same pattern for ScanQrCodeActivity, which is also listed in both injector maps.
   */
  private Provider<ScanQrCodeComponent.Builder> scanQrCodeComponentProvider;

  /**
   * Always yields the Context passed to build. Here it is used only as the input of
   * DatabaseProviderFactory.
   */
  private Provider<Context> contextProvider;

  private Provider<WifiDao> wifiDaoProvider;

  /**
   * Read by the repository, scanner and use-case factories below, including those inside the
   * nested components, which reach it through the enclosing instance.
   */
  private final Context context;

  /**
   * Reached only from ApplicationComponentBuilderImpl.build, which has already rejected a missing
   * Context.
   */
  private ApplicationComponentImpl(Context ctx) {

    this.context = ctx;
    initialize(ctx);
  }

  public static ApplicationComponent.ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilderImpl();
  }

  /**
   * Built anew on each call. The second, string-keyed map is empty, so lookups go only by class
   * and only the two activities below have factories.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(getActivityInjectorMap(), Collections.emptyMap());
  }

  /**
   * MapBuilder is sized for exactly these two entries. The map stores providers rather than
   * builders, so a fresh builder is made for each injection.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectorMap() {
    MapBuilder builder = MapBuilder.newMapBuilder(2);
    builder.put(MainActivity.class, mainActivityComponentProvider);
    builder.put(ScanQrCodeActivity.class, scanQrCodeComponentProvider);
    return builder.build();
  }

    /**
     * Builds a new repository on every call, so each use case gets its own instance. Only the DAO
     * comes from wifiDaoProvider.
     */
    private WifiNetworksRepository getWifiRepository() {
        return new WifiNetworksRepository(getSavedRepository(), getWifiScanner());
    }
    /**
     * Builds a new repository and mapper on each call, all sharing the one DAO that
     * wifiDaoProvider caches.
     */
    private SavedNetworksRepository getSavedRepository() {
        return new SavedNetworksRepository(wifiDaoProvider.get(), new WifiNetworkMapper());
    }

    /**
     * Builds a new settings repository over the application Context on each call.
     */
    private PreferenceSettingsRepository getSettingsRepository() {
        return new PreferenceSettingsRepository(context);
    }

    /**
     * Builds a new scanner with its own ScanResultConverter on each call.
     */
    private WifiNetworkScanner getWifiScanner() {
        return new WifiNetworkScanner(context, new ScanResultConverter());
    }

  /**
   * Runs once, from the constructor, and must finish before any inject call because the injector
   * maps read these fields. The builder providers are anonymous classes, so each get makes a new
   * builder; contextProvider returns ctx every time.
   */
  private void initialize(Context ctx) {
    this.mainActivityComponentProvider =
        new Provider<MainActivityComponent.Builder>() {
          @Override
          public MainActivityComponent.Builder get() {
            return new MainActivityComponentBuilder();
          }
        };
    this.scanQrCodeComponentProvider =
            new Provider<ScanQrCodeComponent.Builder>() {
              @Override
              public ScanQrCodeComponent.Builder get() {
                return new ScanQrCodeComponentBuilder();
              }
            };

    contextProvider =  InstanceFactory.create(ctx);

      // The database access object is created once and then reused
      wifiDaoProvider =
              DoubleCheck.provider(DatabaseProviderFactory.create(contextProvider));
  }

  @Override
  public void inject(WiFiApplication application) {
    injectApplication(application);
  }

  /**
   * Sets the application's activity injector to a freshly built dispatching injector. inject does
   * not use the return value.
   */
  private WiFiApplication injectApplication(WiFiApplication instance) {
      WiFiApplicationInjectors.setAndroidInjector(
              instance, getDispatchingAndroidInjector());

    return instance;
  }

  /**
   * Rejects a null activity with NullPointerException before building the subcomponent.
   */
  private final class MainActivityComponentBuilder implements MainActivityComponent.Builder {
    @Override
    public MainActivityComponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivityComponentImpl(activity);
    }
  }

    /**
     * Applies the same null check, then builds a ScanQrCodeComponentImpl for the given activity.
     */
    private final class ScanQrCodeComponentBuilder implements ScanQrCodeComponent.Builder {
        @Override
        public ScanQrCodeComponent create(ScanQrCodeActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ScanQrCodeComponentImpl(activity);
        }
    }

  /**
   * Collects the Context. build throws IllegalStateException if setContext was never called.
   */
  private static final class ApplicationComponentBuilderImpl implements ApplicationComponent.ApplicationComponentBuilder {
    private Context context;

    @Override
    public ApplicationComponent build() {
        Preconditions.checkBuilderRequirement(context, Context.class);
      return new ApplicationComponentImpl(context);
    }

    @Override
      public ApplicationComponent.ApplicationComponentBuilder setContext(Context context) {
        this.contextBind(context);
      return this;
    }

    /**
     * Rejects null and overwrites any earlier value, so when setContext is called more than once
     * the last call wins.
     */
    public ApplicationComponentBuilderImpl contextBind(Context context) {
      Preconditions.checkNotNull(context);
      this.context = context;
      return this;
    }
  }

    /**
     * Activity-level component. Its two fields hold providers of fragment builders used in its own
     * injector map.
     */
    private final class MainActivityComponentImpl implements MainActivityComponent {
        private Provider<SurroundingNetworksComponent.SurroundingNetworksComponentBuilderBase> surroundingNetworksComponentBuilderProvider;

        private Provider<SavedNetworksComponent.SavedNetworksComponentBuilderBase> savedNetworksComponentBuilderProvider;

        private MainActivityComponentImpl(MainActivity mainActivity) {
            initialize(mainActivity);
        }

        /**
         * Built anew on each inject call from the four-entry map.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getActivityInjectorMap(), Collections.emptyMap());
        }

        /**
         * Repeats the two activity entries from the parent and adds the two fragment classes, so
         * fragments injected through MainActivity find their builders here.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectorMap() {
            MapBuilder builder = MapBuilder.newMapBuilder(4);
            builder.put(MainActivity.class, ApplicationComponentImpl.this.mainActivityComponentProvider);
            builder.put(ScanQrCodeActivity.class, ApplicationComponentImpl.this.scanQrCodeComponentProvider);
            builder.put(SurroundingNetworksFragment.class, surroundingNetworksComponentBuilderProvider);
            builder.put(SavedNetworksFragment.class, savedNetworksComponentBuilderProvider);
            return builder.build();
        }

        /**
         * The activity argument is not read. Each provider returns a new builder on every get.
         */
        private void initialize(MainActivity mainActivity) {
            this.surroundingNetworksComponentBuilderProvider =
                    new Provider<SurroundingNetworksComponent.SurroundingNetworksComponentBuilderBase>() {
                        @Override
                        public SurroundingNetworksComponent.SurroundingNetworksComponentBuilderBase get() {
                            return new MainActivityComponentImpl.SurroundingNetworksComponentBuilder();
                        }
                    };

            this.savedNetworksComponentBuilderProvider =
                    new Provider<SavedNetworksComponent.SavedNetworksComponentBuilderBase>() {
                        @Override
                        public SavedNetworksComponent.SavedNetworksComponentBuilderBase get() {
                            return new MainActivityComponentImpl.SavedNetworksComponentBuilder();
                        }
                    };
        }

        @Override
        public void inject(MainActivity out) {
            injectMainActivity(out);
        }

        /**
         * Sets the fragment injector first, then a new NetworkMenuPresenter, which takes no
         * dependencies here.
         */
        private MainActivity injectMainActivity(MainActivity mainActivity) {
            MainActivityInjectors.setFragmentInjector(
                    mainActivity, getDispatchingAndroidInjector());
            MainActivityInjectors.setPresenter(mainActivity, new NetworkMenuPresenter());

            return mainActivity;
        }

        /**
         * Rejects a null fragment, then builds a subcomponent that will inject it.
         */
        private final class SurroundingNetworksComponentBuilder
                implements SurroundingNetworksComponent.SurroundingNetworksComponentBuilderBase {
            @Override
            public SurroundingNetworksComponent create(SurroundingNetworksFragment instance) {
                Preconditions.checkNotNull(instance);
                return new SurroundingNetworksComponentImpl(instance);
            }
        }

        /**
         * Same null check for the saved-networks fragment.
         */
        private final class SavedNetworksComponentBuilder
                implements SavedNetworksComponent.SavedNetworksComponentBuilderBase {
            @Override
            public SavedNetworksComponent create(SavedNetworksFragment instance) {
                Preconditions.checkNotNull(instance);
                return new SavedNetworksComponentImpl(instance);
            }
        }

        /**
         * Holds no state and ignores the fragment passed to its constructor. Every call to inject
         * builds a new presenter graph.
         */
        private final class SurroundingNetworksComponentImpl implements SurroundingNetworksComponent {

            private SurroundingNetworksComponentImpl(SurroundingNetworksFragment surroundingNetworksFragment) {}

            @Override
            public void inject(SurroundingNetworksFragment fragment) {
                injectSurroundingNetworksFragment(fragment);
            }

            /**
             * Each call makes its own CurrentNetworkFinder for the new connector.
             */
            private WifiConnector createWifiConnector() {
                return new WifiConnector(context, createCurrentNetworkFinder());
            }

            /**
             * Gets a new Gson, set up by GsonModule, for each generator.
             */
            private QrCodeGenerator createQrCodeGenerator() {
                return new QrCodeGenerator(GsonProviderFactory.provideGson());
            }

            private CurrentNetworkFinder createCurrentNetworkFinder() {
                return new CurrentNetworkFinder(context);
            }

            private ScanWifiNetworksUseCase createScanWifiNetworksUseCase() {
                return new ScanWifiNetworksUseCase(getWifiRepository());
            }

            private SaveWifiNetworkUseCase createSaveWifiNetworkUseCase() {
                return new SaveWifiNetworkUseCase(getWifiRepository());
            }

            /**
             * Wraps a settings repository that the parent component builds fresh.
             */
            private SettingsReader createSettingsReader() {
                return new SettingsReader(getSettingsRepository());
            }

            /**
             * createCurrentNetworkFinder runs twice, once directly and once through
             * createWifiConnector, so two separate CurrentNetworkFinder instances are made. The
             * two use cases each get a separate WifiNetworksRepository.
             */
            private SurroundingNetworksPresenter createSurroundingNetworksPresenter() {
                return new SurroundingNetworksPresenter(
                        createSettingsReader(),
                        createScanWifiNetworksUseCase(),
                        createCurrentNetworkFinder(),
                        createSaveWifiNetworkUseCase(),
                        createWifiConnector(),
                        createQrCodeGenerator());
            }

            /**
             * Hands the fragment a new presenter through NetworkListFragmentInjector and returns
             * the same instance it was given.
             */
            private SurroundingNetworksFragment injectSurroundingNetworksFragment(
                    SurroundingNetworksFragment instance) {
                NetworkListFragmentInjector.injectPresenter(instance, createSurroundingNetworksPresenter());
                return instance;
            }
        }

        /**
         * Stateless like its sibling: the constructor ignores its fragment and each inject builds
         * a new presenter.
         */
        private final class SavedNetworksComponentImpl implements SavedNetworksComponent {
            private  SavedNetworksComponentImpl(SavedNetworksFragment savedNetworksFragment) {
            }

            private ScanWifiNetworksUseCase createScanWifiNetworksUseCase() {
                return new ScanWifiNetworksUseCase(getWifiRepository());
            }

            private GetSavedWifiNetworksUseCase createGetSavedWifiNetworksUseCase() {
                return new GetSavedWifiNetworksUseCase(getWifiRepository());
            }

            /**
             * The two use cases each call getWifiRepository, so they hold separate repositories
             * over the same cached DAO.
             */
            private SavedNetworksPresenter createSavedNetworksPresenter() {
                return new SavedNetworksPresenter(createGetSavedWifiNetworksUseCase(), createScanWifiNetworksUseCase());
            }

            /**
             * Injects through SavedNetworksFragmentInjector and returns the fragment it was given.
             */
            private SavedNetworksFragment injectSavedNetworksFragment(SavedNetworksFragment instance) {
                SavedNetworksFragmentInjector.injectPresenter(instance, createSavedNetworksPresenter());
                return instance;
            }

            @Override
            public void inject(SavedNetworksFragment out) {
                injectSavedNetworksFragment(out);
            }
        }
    }

    /**
     * Stateless. Each inject builds a ScanQrPresenter from a JSON parser with its own Gson and a
     * connector with its own CurrentNetworkFinder.
     */
    private final class ScanQrCodeComponentImpl implements ScanQrCodeComponent {

        private ScanQrCodeComponentImpl(ScanQrCodeActivity scanQrCodeActivity) {}

        private CurrentNetworkFinder createCurrentNetworkFinder() {
            return new CurrentNetworkFinder(context);
        }

        private WifiConnector createWifiConnector() {
            return new WifiConnector(context, createCurrentNetworkFinder());
        }

        /**
         * The Gson comes with GsonModule's adapters for Protection and WiFiNetwork.
         */
        private NetworkJsonParser createNetworkJsonParser() {
            return new NetworkJsonParser(GsonProviderFactory.provideGson());
        }

        private ScanQrPresenter createScanQrPresenter() {
            return new ScanQrPresenter(createNetworkJsonParser(), createWifiConnector());
        }
        /**
         * Sets the presenter through PresenterInjector and returns the activity passed in.
         */
        private ScanQrCodeActivity injectScanQrCodeActivity(ScanQrCodeActivity instance) {
            PresenterInjector.setPresenter(instance, createScanQrPresenter());
            return instance;
        }

        @Override
        public void inject(ScanQrCodeActivity out) {
            injectScanQrCodeActivity(out);
        }
    }

}
