/*
 * Builds the app's object graph by hand and injects it into the application, its activities and
 * its fragments. The constructor wires the network, repository and storage providers into one
 * shared core provider, each cached by DoubleCheck, and sets up the four fragment builder
 * providers. inject(LiveGoApp) gives the application a dispatcher keyed by activity class. Each
 * activity subcomponent first gives its activity a fragment dispatcher and then a new presenter
 * built on the shared core; fragment subcomponents only set a presenter. The component must
 * therefore be constructed before inject runs, and activityInjector exists only after
 * inject(LiveGoApp) has been called.
 */
package com.welvalix.livewallpaperfree.di.component;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import com.welvalix.livewallpaperfree.activity.AboutUsActivity;
import com.welvalix.livewallpaperfree.activity.MainActivity;
import com.welvalix.livewallpaperfree.activity.MyDownFileActivity;
import com.welvalix.livewallpaperfree.activity.MyFavortisActivity;
import com.welvalix.livewallpaperfree.activity.PreviewListActivity;
import com.welvalix.livewallpaperfree.activity.SettingActivity;
import com.welvalix.livewallpaperfree.activity.SplashActivity;
import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.base.ActivityPresenterInjector;
import com.welvalix.livewallpaperfree.base.BaseActivity;
import com.welvalix.livewallpaperfree.base.FragmentPresenterInjector;
import com.welvalix.livewallpaperfree.core.binding.EntityBinding;
import com.welvalix.livewallpaperfree.core.binding.EntityBindingFactory;
import com.welvalix.livewallpaperfree.core.prefs.PreferencesFactory;
import com.welvalix.livewallpaperfree.core.prefs.PreferencesProvider;
import com.welvalix.livewallpaperfree.di.module.AboutUsActivityModule;
import com.welvalix.livewallpaperfree.di.module.AllFragmentModule;
import com.welvalix.livewallpaperfree.di.module.AppModule;
import com.welvalix.livewallpaperfree.di.module.AppModule_ProvideAppFactory;
import com.welvalix.livewallpaperfree.di.module.AppModule_ProvideCoreFactory;
import com.welvalix.livewallpaperfree.di.module.AppModule_ProvideLocalStoreFactory;
import com.welvalix.livewallpaperfree.di.module.AppModule_ProvideRemoteStoreFactory;
import com.welvalix.livewallpaperfree.di.module.AppModule_ProvideRepositoryFactory;
import com.welvalix.livewallpaperfree.di.module.FeaturedFragmentModule;
import com.welvalix.livewallpaperfree.di.module.MainActivityModule;
import com.welvalix.livewallpaperfree.di.module.MyDownFileActivityModule;
import com.welvalix.livewallpaperfree.di.module.MyFavortisActivityModule;
import com.welvalix.livewallpaperfree.di.module.NetworkModule;
import com.welvalix.livewallpaperfree.di.module.NetworkModule_ProvideApiFactory;
import com.welvalix.livewallpaperfree.di.module.NetworkModule_ProvideOkHttpBuilderFactory;
import com.welvalix.livewallpaperfree.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.welvalix.livewallpaperfree.di.module.NetworkModule_ProvideRetrofitBuilderFactory;
import com.welvalix.livewallpaperfree.di.module.NetworkModule_ProvideRetrofitFactory;
import com.welvalix.livewallpaperfree.di.module.NewTagFragmentModule;
import com.welvalix.livewallpaperfree.di.module.PreviewFragmentModule;
import com.welvalix.livewallpaperfree.di.module.PreviewListActivityModule;
import com.welvalix.livewallpaperfree.di.module.SettingActivityModule;
import com.welvalix.livewallpaperfree.di.module.SplashActivityModule;
import com.welvalix.livewallpaperfree.fragment.AllFragment;
import com.welvalix.livewallpaperfree.fragment.FeaturedFragment;
import com.welvalix.livewallpaperfree.fragment.NewTagFragment;
import com.welvalix.livewallpaperfree.fragment.PreviewFragment;
import com.welvalix.livewallpaperfree.inject.ContentSource;
import com.welvalix.livewallpaperfree.inject.ContentSourceFactory;
import com.welvalix.livewallpaperfree.inject.api.ContentApi;
import com.welvalix.livewallpaperfree.presenter.AboutUsPresenter;
import com.welvalix.livewallpaperfree.presenter.AllFragmentPresenter;
import com.welvalix.livewallpaperfree.presenter.FeatureFragmentPresenter;
import com.welvalix.livewallpaperfree.presenter.MainPresenter;
import com.welvalix.livewallpaperfree.presenter.MyDownPresenter;
import com.welvalix.livewallpaperfree.presenter.MyFavortisPresenter;
import com.welvalix.livewallpaperfree.presenter.NewFragmentPresenter;
import com.welvalix.livewallpaperfree.presenter.PreviewFragmentPresenter;
import com.welvalix.livewallpaperfree.presenter.PreviewListPresenter;
import com.welvalix.livewallpaperfree.presenter.SettingPresenter;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Assigned in the constructor body, not by an initializer, so it is null until construction
   * finishes; it is read only by injectDispatchingAndroidInjectorOfObject, which can run only
   * after that.
   */
  Provider<NewTagFragmentModule.NewTagFragmentSubcomponent.Builder> newTagFragmentBuilderProvider;
  /**
   * Field initializers like this run before the constructor body, so every activity builder
   * provider already exists when inject(LiveGoApp) reads it. Each get() returns a new builder, so
   * two injections never share a seeded activity.
   */
  private Provider<MyDownFileActivityModule.MyDownFileActivitySubcomponent.Builder>
          myDownFileActivityInjectorProvider =
          new Provider<MyDownFileActivityModule.MyDownFileActivitySubcomponent.Builder>() {
            @Override
            public MyDownFileActivityModule.MyDownFileActivitySubcomponent.Builder get() {
              return new MyDownFileActivitySubcomponentBuilder();
            }
          };
  private Provider<MyFavortisActivityModule.MyFavortisActivitySubcomponent.Builder>
          myFavortisActivityInjectorProvider =
          new Provider<MyFavortisActivityModule.MyFavortisActivitySubcomponent.Builder>() {
            @Override
            public MyFavortisActivityModule.MyFavortisActivitySubcomponent.Builder get() {
              return new MyFavortisActivitySubcomponentBuilder();
            }
          };
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder>
          mainActivityInjectorProvider =
          new Provider<MainActivityModule.MainActivitySubcomponent.Builder>() {
            @Override
            public MainActivityModule.MainActivitySubcomponent.Builder get() {
              return new MainActivitySubcomponentBuilder();
            }
          };
  /**
   * Like the other fragment builder providers, this one is set at the end of the constructor.
   */
  Provider<FeaturedFragmentModule.FeaturedFragmentSubcomponent.Builder> featuredFragmentBuilderProvider;
  Provider<AllFragmentModule.AllFragmentSubcomponent.Builder> allFragmentBuilderProvider;
   private Provider<AboutUsActivityModule.AboutUsActivitySubcomponent.Builder>
          aboutUsActivityInjectorProvider =
          new Provider<AboutUsActivityModule.AboutUsActivitySubcomponent.Builder>() {
            @Override
            public AboutUsActivityModule.AboutUsActivitySubcomponent.Builder get() {
              return new AboutUsActivitySubcomponentBuilder();
            }
          };
  private Provider<SettingActivityModule.SettingActivitySubcomponent.Builder>
          settingActivityInjectorProvider =
          new Provider<SettingActivityModule.SettingActivitySubcomponent.Builder>() {
            @Override
            public SettingActivityModule.SettingActivitySubcomponent.Builder get() {
              return new SettingActivitySubcomponentBuilder();
            }
          };
  private Provider<PreviewListActivityModule.PreviewListActivitySubcomponent.Builder>
          previewListActivityInjectorProvider =
          new Provider<PreviewListActivityModule.PreviewListActivitySubcomponent.Builder>() {
            @Override
            public PreviewListActivityModule.PreviewListActivitySubcomponent.Builder get() {
              return new PreviewListActivitySubcomponentBuilder();
            }
          };
  private Provider<SplashActivityModule.SplashActivitySubcomponent.Builder>
          splashActivityInjectorProvider =
          new Provider<SplashActivityModule.SplashActivitySubcomponent.Builder>() {
            @Override
            public SplashActivityModule.SplashActivitySubcomponent.Builder get() {
              return new SplashActivitySubcomponentBuilder();
            }
          };

  Provider<PreviewFragmentModule.PreviewFragmentSubcomponent.Builder> previewFragmentBuilderProvider;

  /**
   * Order matters: each factory takes providers assigned above it. okHttpBuilderProvider must
   * exist before clientProvider, and retrofitBuilderProvider and clientProvider before
   * retrofitProvider. Passing a still-null field would store null inside the factory.
   * DoubleCheck builds each value on first get and then returns the same instance.
   */
  private DaggerAppComponent(
          AppComponentBuilder builder) {
    appProvider = DoubleCheck.provider(new AppModule_ProvideAppFactory(builder.appModule));
    // The Retrofit builder and the OkHttp builder depend on nothing else, so these two lines could
    // swap. Only the factories that consume them have to come after them.
    retrofitBuilderProvider = DoubleCheck.provider(
            new NetworkModule_ProvideRetrofitBuilderFactory(builder.networkModule));
    okHttpBuilderProvider = DoubleCheck.provider(
            new NetworkModule_ProvideOkHttpBuilderFactory(builder.networkModule));
    clientProvider =
            DoubleCheck.provider(
                    new NetworkModule_ProvideOkHttpClientFactory(builder.networkModule, okHttpBuilderProvider));
    retrofitProvider =
            DoubleCheck.provider(
                    new NetworkModule_ProvideRetrofitFactory(builder.networkModule, retrofitBuilderProvider,
                            clientProvider));
    // ContentApi is built on the cached Retrofit, so everything drawn from apiServiceProvider
    // shares one Retrofit and one OkHttpClient.
    apiServiceProvider =
            DoubleCheck.provider(new NetworkModule_ProvideApiFactory(builder.networkModule, retrofitProvider));
    // This factory is not wrapped in DoubleCheck. Caching happens one level up in
    // repositoryProvider, so the ContentSource is still built at most once through that provider.
    contentSourceFactory = new ContentSourceFactory(apiServiceProvider);
    repositoryProvider =
            DoubleCheck.provider(new AppModule_ProvideRepositoryFactory(builder.appModule, contentSourceFactory));

    // The local store and the preference store below are each built from a shared factory instance
    // and cached after their first get.
    localStoreProvider =
        DoubleCheck.provider(new AppModule_ProvideLocalStoreFactory(builder.appModule, EntityBindingFactory.getInstance()));

    remoteStoreProvider =
        DoubleCheck.provider(new AppModule_ProvideRemoteStoreFactory(builder.appModule, PreferencesFactory.getInstance()));

    // Every presenter in this class is built on coreProvider.get(). With DoubleCheck, the first
    // presenter to be created builds the core, and every later presenter reuses that same object.
    coreProvider =
            DoubleCheck.provider(new AppModule_ProvideCoreFactory(builder.appModule, repositoryProvider, localStoreProvider, remoteStoreProvider));

    // The fragment builder providers are assigned last, but still before the constructor returns,
    // so any later activity injection sees them set. Each get() hands out a fresh builder.
    newTagFragmentBuilderProvider =
            new Provider<NewTagFragmentModule.NewTagFragmentSubcomponent.Builder>() {
              @Override
              public NewTagFragmentModule.NewTagFragmentSubcomponent.Builder get() {
                return new NewTagFragmentSubcomponentBuilder();
              }
            };

    featuredFragmentBuilderProvider =
            new Provider<FeaturedFragmentModule.FeaturedFragmentSubcomponent.Builder>() {
              @Override
              public FeaturedFragmentModule.FeaturedFragmentSubcomponent.Builder get() {
                return new FeaturedFragmentSubcomponentBuilder();
              }
            };

    allFragmentBuilderProvider =
            new Provider<AllFragmentModule.AllFragmentSubcomponent.Builder>() {
              @Override
              public AllFragmentModule.AllFragmentSubcomponent.Builder get() {
                return new AllFragmentSubcomponentBuilder();
              }
            };

    previewFragmentBuilderProvider =
            new Provider<PreviewFragmentModule.PreviewFragmentSubcomponent.Builder>() {
              @Override
              public PreviewFragmentModule.PreviewFragmentSubcomponent.Builder get() {
                return new PreviewFragmentSubcomponentBuilder();
              }
            };
  }

  // Entry point for callers that fill the builder's modules themselves.
  public DaggerAppComponent(AppComponentBuilder builder, byte unused) {
    // All wiring lives in the private constructor; the byte argument is never read.
    this(builder);
  }

  @Override
  public void inject(LiveGoApp app) {
    // Each entry maps an activity class to a provider of fresh subcomponent builders, and the
    // dispatcher picks the entry by the class of the activity it is asked to inject. The raw Map
    // and Provider casts drop the generic types so the map fits the dispatcher's parameter. The
    // capacity of 7 matches the seven puts. Calling inject again replaces activityInjector with a
    // new dispatcher over the same providers.
    app.activityInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            (Map) MapBuilder.newMapBuilder(7)
                    .put(MainActivity.class, (Provider) mainActivityInjectorProvider)
                    .put(MyDownFileActivity.class, (Provider) myDownFileActivityInjectorProvider)
                    .put(MyFavortisActivity.class, (Provider) myFavortisActivityInjectorProvider)
                    .put(AboutUsActivity.class,(Provider) aboutUsActivityInjectorProvider)
                    .put(SettingActivity.class,(Provider) settingActivityInjectorProvider)
                    .put(PreviewListActivity.class,(Provider) previewListActivityInjectorProvider)
                    .put(SplashActivity.class,(Provider) splashActivityInjectorProvider)
                    .build());
  }

  /**
   * Carries the two modules into the constructor. Neither field is checked there, so both have to
   * be assigned before the builder is passed in; the factories receive whatever the fields hold.
   */
  public static final class AppComponentBuilder {
    public AppModule appModule;
    public NetworkModule networkModule;

    private AppComponentBuilder() {}

    /**
     * This overload is the only way to reach the private no-argument constructor from outside; its
     * byte is not read.
     */
    public AppComponentBuilder(byte unused) {
      this();
    }
  }

  /**
   * Every subcomponent builder in this class follows the same two-step contract. seedInstance must
   * receive a non-null object, or checkNotNull throws NullPointerException. build() then returns a
   * new subcomponent, and calling build() without seeding throws IllegalStateException naming the
   * class.
   */
  final class MainActivitySubcomponentBuilder
          extends  MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity mainActivity;

    @Override
    public AndroidInjector<MainActivity> build() {
      if (mainActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      // The seeded activity only gates build(); the subcomponent gets the object it fills through
      // inject.
      return new MainActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.mainActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class MainActivitySubcomponentImpl implements
          MainActivityModule.MainActivitySubcomponent {
    /**
     * It takes no arguments because the inner class reaches the outer component's providers
     * through DaggerAppComponent.this.
     */
    private MainActivitySubcomponentImpl(
    ) {
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * The fragment dispatcher goes on first, then the presenter. Each injection creates a new
     * presenter, but the core behind it is the shared cached one; injecting MainActivity twice,
     * for example, gives two MainPresenter objects over one core.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppComponent.this.injectDispatchingAndroidInjectorOfObject(instance);
      ActivityPresenterInjector.injectPresenter(instance, new MainPresenter(coreProvider.get()));
      return instance;
    }
  }


  /**
   * Same seeding contract as the main activity builder, applied to MyFavortisActivity.
   */
  final class MyFavortisActivitySubcomponentBuilder
          extends  MyFavortisActivityModule.MyFavortisActivitySubcomponent.Builder {
    private MyFavortisActivity myFavortisActivity;

    @Override
    public AndroidInjector<MyFavortisActivity> build() {
      if (myFavortisActivity == null) {
        throw new IllegalStateException(MyFavortisActivity.class.getCanonicalName() + " must be set");
      }
      return new MyFavortisActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(MyFavortisActivity activity) {
      this.myFavortisActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class MyFavortisActivitySubcomponentImpl implements
          MyFavortisActivityModule.MyFavortisActivitySubcomponent {
    private MyFavortisActivitySubcomponentImpl(
    ) {
    }

    @Override
    public void inject(MyFavortisActivity arg0) {
      injectMyFavortisActivity(arg0);
    }

    /**
     * Same order as the main activity: fragment dispatcher first, then a new MyFavortisPresenter
     * over the shared core.
     */
    private MyFavortisActivity injectMyFavortisActivity(MyFavortisActivity instance) {
      DaggerAppComponent.this.injectDispatchingAndroidInjectorOfObject(instance);
      ActivityPresenterInjector.injectPresenter(instance, new MyFavortisPresenter(coreProvider.get()));
      return instance;
    }
  }


  /**
   * Same seeding contract; build() fails with IllegalStateException until an AboutUsActivity has
   * been seeded.
   */
  final class AboutUsActivitySubcomponentBuilder
          extends  AboutUsActivityModule.AboutUsActivitySubcomponent.Builder {
    private AboutUsActivity aboutUsActivity;

    @Override
    public AndroidInjector<AboutUsActivity> build() {
      if (aboutUsActivity == null) {
        throw new IllegalStateException(AboutUsActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutUsActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(AboutUsActivity activity) {
      this.aboutUsActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class AboutUsActivitySubcomponentImpl implements
          AboutUsActivityModule.AboutUsActivitySubcomponent {
    private AboutUsActivitySubcomponentImpl(
    ) {
    }

    @Override
    public void inject(AboutUsActivity arg0) {
      injectAboutUsActivity(arg0);
    }

    /**
     * Fragment dispatcher first, then a fresh AboutUsPresenter; the core object is the one every
     * other presenter also holds.
     */
    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
      DaggerAppComponent.this.injectDispatchingAndroidInjectorOfObject(instance);
      ActivityPresenterInjector.injectPresenter(instance, new AboutUsPresenter(coreProvider.get()));
      return instance;
    }
  }

  final class SettingActivitySubcomponentBuilder
          extends SettingActivityModule.SettingActivitySubcomponent.Builder {
    private SettingActivity settingActivity;

    @Override
    public AndroidInjector<SettingActivity> build() {
      if (settingActivity == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(SettingActivity activity) {
      this.settingActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class SettingActivitySubcomponentImpl implements
          SettingActivityModule.SettingActivitySubcomponent {
    private SettingActivitySubcomponentImpl(
    ) {
    }

    @Override
    public void inject(SettingActivity arg0) {
      injectSettingActivity(arg0);
    }

    /**
     * Same two steps as the other activities. The SettingPresenter is new per injection, and its
     * core is shared.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      DaggerAppComponent.this.injectDispatchingAndroidInjectorOfObject(instance);
      ActivityPresenterInjector.injectPresenter(instance, new SettingPresenter(coreProvider.get()));
      return instance;
    }
  }


  final class PreviewListActivitySubcomponentBuilder
          extends PreviewListActivityModule.PreviewListActivitySubcomponent.Builder {
    private PreviewListActivity previewListActivity;

    @Override
    public AndroidInjector<PreviewListActivity> build() {
      if (previewListActivity == null) {
        throw new IllegalStateException(PreviewListActivity.class.getCanonicalName() + " must be set");
      }
      return new PreviewListActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(PreviewListActivity activity) {
      this.previewListActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class PreviewListActivitySubcomponentImpl implements
          PreviewListActivityModule.PreviewListActivitySubcomponent {
    private PreviewListActivitySubcomponentImpl(
    ) {
    }

    @Override
    public void inject(PreviewListActivity arg0) {
      injectPreviewListActivity(arg0);
    }

    /**
     * Fragment dispatcher first, then a new PreviewListPresenter built on the cached core.
     */
    private PreviewListActivity injectPreviewListActivity(PreviewListActivity instance) {
      DaggerAppComponent.this.injectDispatchingAndroidInjectorOfObject(instance);
      ActivityPresenterInjector.injectPresenter(instance, new PreviewListPresenter(coreProvider.get()));
      return instance;
    }
  }

  /**
   * Same seeding contract; a null activity fails in seedInstance, and a missing one fails in
   * build().
   */
  final class SplashActivitySubcomponentBuilder
          extends SplashActivityModule.SplashActivitySubcomponent.Builder {
    private SplashActivity splashActivity;

    @Override
    public AndroidInjector<SplashActivity> build() {
      if (splashActivity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.splashActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class SplashActivitySubcomponentImpl implements SplashActivityModule.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(
    ) {
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    /**
     * Same order as the other activities: fragment dispatcher first, then a presenter over the
     * shared core.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppComponent.this.injectDispatchingAndroidInjectorOfObject(instance);
      ActivityPresenterInjector.injectPresenter(instance, new SettingPresenter(coreProvider.get()));
      return instance;
    }
  }

  /**
   * Fragment builders keep the same contract as the activity builders: seed a non-null fragment,
   * then build.
   */
  final class NewTagFragmentSubcomponentBuilder
          extends NewTagFragmentModule.NewTagFragmentSubcomponent.Builder {
    private NewTagFragment newTagFragment;

    @Override
    public AndroidInjector<NewTagFragment> build() {
      if (newTagFragment == null) {
        throw new IllegalStateException(NewTagFragment.class.getCanonicalName() + " must be set");
      }
      return new NewTagFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(NewTagFragment fragment) {
      this.newTagFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class NewTagFragmentSubcomponentImpl implements NewTagFragmentModule.NewTagFragmentSubcomponent {
    private NewTagFragmentSubcomponentImpl(
    ) {
    }

    @Override
    public void inject(NewTagFragment arg0) {
      injectNewTagFragment(arg0);
    }

    /**
     * Fragments receive only a presenter. No dispatcher is set on them here, unlike activities,
     * and FragmentPresenterInjector is used instead of the activity variant.
     */
    private NewTagFragment injectNewTagFragment(NewTagFragment instance) {
      FragmentPresenterInjector.injectPresenter(instance, new NewFragmentPresenter(coreProvider.get()));
      return instance;
    }
  }

  final class FeaturedFragmentSubcomponentBuilder
          extends FeaturedFragmentModule.FeaturedFragmentSubcomponent.Builder {
    private FeaturedFragment featuredFragment;

    @Override
    public AndroidInjector<FeaturedFragment> build() {
      if (featuredFragment == null) {
        throw new IllegalStateException(FeaturedFragment.class.getCanonicalName() + " must be set");
      }
      return new FeaturedFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(FeaturedFragment fragment) {
      this.featuredFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class FeaturedFragmentSubcomponentImpl implements FeaturedFragmentModule.FeaturedFragmentSubcomponent {
    private FeaturedFragmentSubcomponentImpl(
    ) {
    }

    @Override
    public void inject(FeaturedFragment arg0) {
      injectFeaturedFragment(arg0);
    }

    /**
     * A new FeatureFragmentPresenter per injection, over the same cached core the activities use.
     */
    private FeaturedFragment injectFeaturedFragment(FeaturedFragment instance) {
      FragmentPresenterInjector.injectPresenter(instance, new FeatureFragmentPresenter(coreProvider.get()));
      return instance;
    }
  }

  final class AllFragmentSubcomponentBuilder
          extends AllFragmentModule.AllFragmentSubcomponent.Builder {
    private AllFragment allFragment;

    @Override
    public AndroidInjector<AllFragment> build() {
      if (allFragment == null) {
        throw new IllegalStateException(AllFragment.class.getCanonicalName() + " must be set");
      }
      return new AllFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(AllFragment fragment) {
      this.allFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class AllFragmentSubcomponentImpl implements AllFragmentModule.AllFragmentSubcomponent {
    private AllFragmentSubcomponentImpl(
    ) {
    }

    @Override
    public void inject(AllFragment arg0) {
      injectAllFragment(arg0);
    }

    /**
     * Only a presenter is set, as with the other fragments; the core comes from the shared cached
     * provider.
     */
    private AllFragment injectAllFragment(AllFragment instance) {
      FragmentPresenterInjector.injectPresenter(instance, new AllFragmentPresenter(coreProvider.get()));
      return instance;
    }
  }

  final class PreviewFragmentSubcomponentBuilder
          extends PreviewFragmentModule.PreviewFragmentSubcomponent.Builder {
    private PreviewFragment previewFragment;

    @Override
    public AndroidInjector<PreviewFragment> build() {
      if (previewFragment == null) {
        throw new IllegalStateException(PreviewFragment.class.getCanonicalName() + " must be set");
      }
      return new PreviewFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(PreviewFragment fragment) {
      this.previewFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class PreviewFragmentSubcomponentImpl implements PreviewFragmentModule.PreviewFragmentSubcomponent {
    private PreviewFragmentSubcomponentImpl(
    ) {
    }

    @Override
    public void inject(PreviewFragment arg0) {
      injectPreviewFragment(arg0);
    }

    /**
     * Each PreviewFragment injection gets its own PreviewFragmentPresenter, while all of them
     * share one core.
     */
    private PreviewFragment injectPreviewFragment(PreviewFragment instance) {
      FragmentPresenterInjector.injectPresenter(instance, new PreviewFragmentPresenter(coreProvider.get()));
      return instance;
    }
  }

  final class MyDownFileActivitySubcomponentBuilder
          extends  MyDownFileActivityModule.MyDownFileActivitySubcomponent.Builder {
    private MyDownFileActivity myDownFileActivity;

    @Override
    public AndroidInjector<MyDownFileActivity> build() {
      if (myDownFileActivity == null) {
        throw new IllegalStateException(MyDownFileActivity.class.getCanonicalName() + " must be set");
      }
      return new MyDownFileActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(MyDownFileActivity activity) {
      this.myDownFileActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class MyDownFileActivitySubcomponentImpl implements
          MyDownFileActivityModule.MyDownFileActivitySubcomponent {
    private MyDownFileActivitySubcomponentImpl(
    ) {
    }

    @Override
    public void inject(MyDownFileActivity arg0) {
      injectMyDownFileActivity(arg0);
    }

    /**
     * Fragment dispatcher first, then a new MyDownPresenter over the shared core, in the same
     * order as every other activity here.
     */
    private MyDownFileActivity injectMyDownFileActivity(MyDownFileActivity instance) {
      DaggerAppComponent.this.injectDispatchingAndroidInjectorOfObject(instance);
      ActivityPresenterInjector.injectPresenter(instance, new MyDownPresenter(coreProvider.get()));
      return instance;
    }
  }

  // Gives every activity the injector for the four fragment types.
  private void injectDispatchingAndroidInjectorOfObject(Object instance) {
    // The cast throws ClassCastException for any object that is not a BaseActivity. Each caller in
    // this class passes the activity it is injecting.
    BaseActivity activity = (BaseActivity) instance;
    // A new dispatcher is built for each activity, but over the same four provider fields, so a
    // lookup in any activity still yields a fresh fragment builder. The capacity of 4 matches the
    // four puts.
    activity.fragmentInjector =  DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            (Map) MapBuilder.newMapBuilder(4)
                    .put(NewTagFragment.class, (Provider)newTagFragmentBuilderProvider)
                    .put(FeaturedFragment.class, (Provider)featuredFragmentBuilderProvider)
                    .put(AllFragment.class, (Provider)allFragmentBuilderProvider)
                    .put(PreviewFragment.class, (Provider)previewFragmentBuilderProvider)
                    .build());
  }

  private Provider<LiveGoApp> appProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ContentApi> apiServiceProvider;

  /**
   * Kept as a plain field rather than a Provider because it is passed directly into the repository
   * factory, which is the cached step.
   */
  private ContentSourceFactory contentSourceFactory;

  private Provider<ContentSource> repositoryProvider;

  private Provider<EntityBinding> localStoreProvider;

  private Provider<PreferencesProvider> remoteStoreProvider;

  /**
   * The type here is the core package's AppComponent, not the interface this class implements.
   * Every subcomponent reads this field to build its presenter, and DoubleCheck makes them all
   * share one core object.
   */
  Provider<com.welvalix.livewallpaperfree.core.AppComponent> coreProvider;

}
