/*
 * Builds and holds the application-wide object graph and hands out nested components for retained
 * activity state, activities, fragments and view models. Application singletons are created
 * lazily. Each field wraps an id-numbered SingletonProvider in DoubleCheck, whose switch builds
 * the object on the first get() and pulls its dependencies through the other cached fields. Nested
 * components keep a reference to this one and read its fields directly, so they share its
 * singletons while building unscoped objects such as use cases, DAOs and video players afresh on
 * each request. Creation runs builder, this component, retained component, activity component,
 * then fragment or view-model component, and each builder requires its bound object before
 * build().
 */
package app.injection;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.firebase.SecurityToken;
import com.dalmero.screen.colorcall.application.MainApplication;
import com.dalmero.screen.colorcall.data.db.AppDatabase;
import com.dalmero.screen.colorcall.service.PhoneStateReceiver;
import com.dalmero.screen.colorcall.ui.detail.DetailViewModel;
import com.dalmero.screen.colorcall.ui.dialog.VideoCallSuccessDialogMemberInjector;
import com.dalmero.screen.colorcall.ui.dialog.PermissionAcceptDialog;
import com.dalmero.screen.colorcall.ui.dialog.PermissionRequestDialog;
import com.dalmero.screen.colorcall.ui.dialog.PreviewScreenDialog;
import com.dalmero.screen.colorcall.ui.dialog.PreviewScreenDialogMemberInjector;
import com.dalmero.screen.colorcall.ui.dialog.VideoCallSuccessDialog;
import com.dalmero.screen.colorcall.ui.dialog.exit.DialogExitAppViewModel;
import com.dalmero.screen.colorcall.ui.home.HomeViewModel;
import com.dalmero.screen.colorcall.ui.incoming.IncomingActivity;
import com.dalmero.screen.colorcall.ui.incoming.IncomingActivityAccessors;
import com.dalmero.screen.colorcall.ui.leftmenu.LeftMenuViewModel;
import com.dalmero.screen.colorcall.ui.main.MainActivity;
import com.dalmero.screen.colorcall.ui.main.MainActivityMemberInjector;
import com.dalmero.screen.colorcall.ui.main.MainViewModel;
import com.dalmero.screen.colorcall.ui.photoLoader.PhotoPickerViewModel;
import com.dalmero.screen.colorcall.ui.profile.ProfileViewModel;
import com.dalmero.screen.colorcall.ui.splash.SplashViewModel;

import modules.AppConfigModule;
import modules.AppIdModule;
import modules.AppModule;
import modules.AppNameModule;
import modules.AppSessionModule;
import modules.ApiClientModule;
import modules.ApiServiceModule;
import modules.CacheDaoModule;
import modules.CacheResHomeDaoModule;
import modules.ConfigModule;
import modules.ContactSetterModule;
import modules.DatabaseModule;
import modules.LoadConfigModule;
import modules.OkHttpModule;
import modules.PreferencesModule;
import modules.RetrofitModule;
import modules.SecurityTokenModule;
import modules.ServiceModule;
import modules.SessionConfigModule;
import modules.SyncStatusModule;
import modules.TpMonitoringModule;
import modules.VideoCallDaoModule;
import modules.VideoCallQueryModule;
import modules.VideoCallRepositoryModule;

import api.ApiClient;
import api.ApiService;

import app.settings.AppConfig;
import app.settings2.AppPreferences;
import app.calls.SyncStatusChecker;
import app.calls.VideoCallContactSetter;
import app.calls.VideoCallQuery;
import app.calls.VideoCallRepository;
import app.remoteconfig.FetchOriginStorageUseCase;
import app.remoteconfig.LoadConfigUseCase;
import app.remoteconfig.LoadRemoteConfigUseCase;
import app.videocall.dao.CacheModelDao;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.VideoCallDao;
import app.home.HomeFragmentMemberInjector;
import app.home.HomeFragment;
import app.home.HomeViewModelKey;
import app.hilt.AppScreens;
import app.leftmenu.LeftMenuFragment;
import app.leftmenu.LeftMenuFragmentMemberInjector;
import app.leftmenu.LeftMenuViewModelKey;
import app.ui.PhotoPickerFragmentMemberInjector;
import app.ui.PhotoPickerFragment;
import app.ui.PhotoPickerViewModelKeyProvider;

import detail.DetailFragment;
import detail.DetailFragmentMemberInjector;
import detail.DetailViewModelKey;

import profile.ProfileFragment;
import profile.ProfileFragmentMemberInjector;
import profile.ProfileViewModelKey;

import exit.DialogExitAppViewModelKey;
import exit.ExitAppDialogFragment;

import splash.SplashFragment;
import splash.SplashViewModelKey;

import videocall.DetailVideoCallUseCase;
import videocall.DownloadButtonUseCase;
import videocall.GetDownloadUseCase;
import videocall.GetHomeVideosUseCase;
import videocall.SetVideoCallUseCase;
import videocall.UpdateDownloadUseCase;

import app.cache.SessionConfig;
import session.AppSessionManager;
import monitoring.TpMonitoring;
import video.player.ExoVideoPlayer;

import receiver.PhoneStateReceiverInjector;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application-wide component: holds the scoped application bindings and creates the
 * activity-retained, activity, fragment and view model components.
 */
public final class AppComponent extends SingletonComponentBase {
    /**
     * Passed to every SingletonProvider and nested builder so that they resolve dependencies
     * through this instance's fields.
     */
    private final AppComponent self = this;
  private Provider<String> appId;

  /**
   * One cached database is shared by the cache DAO (case 4) and by getVideoCallDao and
   * getCacheResHomeDao.
   */
  private Provider<AppDatabase> appDatabase;

  private Provider<CacheModelDao> cacheModelDao;

  private Provider<AppPreferences> appPreferences;

  private Provider<AppConfig> appConfig;

  private Provider<AppSessionManager> appSessionManager;

  /**
   * Built by case 3 from a fresh OkHttpClient. Asking for apiClient first walks apiClient,
   * apiService, retrofit and then the OkHttp inputs.
   */
  private Provider<Retrofit> retrofit;

  private Provider<ApiService> apiService;

  private Provider<ApiClient> apiClient;

  private Provider<SyncStatusChecker> syncStatusChecker;

  private Provider<VideoCallQuery> videoCallQuery;

  private Provider<VideoCallRepository> videoCallRepository;

  /**
   * Needed only by loadConfigUseCase (case 12). Its id 13 is assigned before 12 in initialize,
   * which is harmless because lookups happen at get() time.
   */
  private Provider<SecurityToken> securityToken;

  private Provider<LoadConfigUseCase> loadConfigUseCase;

  private Provider<String> appName;

  private Provider<SessionConfig> sessionConfig;

  /**
   * Its first get() also builds sessionConfig (16), appSessionManager (8) and appId (0) if they
   * are not yet cached.
   */
  private Provider<TpMonitoring> tpMonitoring;

  private Provider<VideoCallContactSetter> videoCallContactSetter;

  /**
   * These modules are passed to the static provide methods. They are set once in the constructor
   * and never replaced.
   */
  private final ServiceModule serviceModule;

  private final ApplicationContextModule applicationContextModule;

  private final AppModule appModule;

  private final ConfigModule configModule;

  /**
   * Module fields are stored before initialize() runs, and providers read them only when get() is
   * first called, so no binding is built during construction.
   */
  private AppComponent(ApplicationContextModule applicationContextModuleParam,
      AppModule appModuleParam, ServiceModule serviceModuleParam,
      ConfigModule configModuleParam) {
    this.serviceModule = serviceModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
    this.configModule = configModuleParam;
        initialize(applicationContextModuleParam, appModuleParam, serviceModuleParam, configModuleParam);
  }

  /**
   * The only way to create this component, since the constructor is private.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Not cached: each call asks CacheResHomeDaoModule again, passing the single cached database.
   */
  private CacheResHomeDao getCacheResHomeDao() {
    return CacheResHomeDaoModule.provide(serviceModule, appDatabase.get());
  }

  /**
   * A new use case on each call, wrapping the cached repository and config.
   */
  private DownloadButtonUseCase newDownloadButtonUseCase() {
    return new DownloadButtonUseCase(videoCallRepository.get(), appConfig.get());
  }

  private FetchOriginStorageUseCase newFetchOriginStorageUseCase() {
    return new FetchOriginStorageUseCase(syncStatusChecker.get());
  }

  private GetHomeVideosUseCase newGetHomeVideosUseCase() {
    return new GetHomeVideosUseCase(videoCallQuery.get());
  }

  /**
   * Called only from case 3, and retrofit is cached, so one client is built per component. Its
   * four inputs are cached singletons, which are built first if needed.
   */
  private OkHttpClient newOkHttpClient() {
    return OkHttpModule.provide(cacheModelDao.get(), appPreferences.get(), appConfig.get(), appSessionManager.get());
  }

  /**
   * Not cached, like getCacheResHomeDao. Every injection site and view model that needs a
   * VideoCallDao calls the module again with the shared database.
   */
  private VideoCallDao getVideoCallDao() {
    return VideoCallDaoModule.provide(serviceModule, appDatabase.get());
  }

  /**
   * Only creates providers, so the assignment order is free: ids are out of numeric order
   * (appDatabase 5 before cacheModelDao 4) because each get() looks up its dependencies by field
   * when it runs. Every field must still be assigned before the first get(), since a provider
   * reads the others through this component.
   */
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final AppModule appModuleParam, final ServiceModule serviceModuleParam,
      final ConfigModule configModuleParam) {
    this.appId = DoubleCheck.provider(new SingletonProvider<String>(self, 0));
    this.appDatabase = DoubleCheck.provider(new SingletonProvider<AppDatabase>(self, 5));
    this.cacheModelDao = DoubleCheck.provider(new SingletonProvider<CacheModelDao>(self, 4));
    this.appPreferences = DoubleCheck.provider(new SingletonProvider<AppPreferences>(self, 6));
    this.appConfig = DoubleCheck.provider(new SingletonProvider<AppConfig>(self, 7));
    this.appSessionManager = DoubleCheck.provider(new SingletonProvider<AppSessionManager>(self, 8));
    this.retrofit = DoubleCheck.provider(new SingletonProvider<Retrofit>(self, 3));
    this.apiService = DoubleCheck.provider(new SingletonProvider<ApiService>(self, 2));
    this.apiClient = DoubleCheck.provider(new SingletonProvider<ApiClient>(self, 1));
    this.syncStatusChecker = DoubleCheck.provider(new SingletonProvider<SyncStatusChecker>(self, 9));
    this.videoCallQuery = DoubleCheck.provider(new SingletonProvider<VideoCallQuery>(self, 10));
    this.videoCallRepository = DoubleCheck.provider(new SingletonProvider<VideoCallRepository>(self, 11));
    this.securityToken = DoubleCheck.provider(new SingletonProvider<SecurityToken>(self, 13));
    this.loadConfigUseCase = DoubleCheck.provider(new SingletonProvider<LoadConfigUseCase>(self, 12));
    this.appName = DoubleCheck.provider(new SingletonProvider<String>(self, 14));
    this.sessionConfig = DoubleCheck.provider(new SingletonProvider<SessionConfig>(self, 16));
    this.tpMonitoring = DoubleCheck.provider(new SingletonProvider<TpMonitoring>(self, 15));
    this.videoCallContactSetter = DoubleCheck.provider(new SingletonProvider<VideoCallContactSetter>(self, 17));
  }

  /**
   * Returns an empty immutable set, so this component contributes no value for that flag.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  /**
   * A new builder on each call. Each retained component it builds holds its own lifecycle.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(self);
  }

  @Override
  public void injectApplication(MainApplication mainApplicationParam) {
    injectMainApplication(mainApplicationParam);
  }

  @Override
  public void injectReceiver(PhoneStateReceiver phoneStateReceiver) {
    injectPhoneStateReceiver(phoneStateReceiver);
  }

  /**
   * Sets seven members in a fixed order. The remote-config use case is built fresh here, and the
   * other six are cached singletons. Because that use case needs apiClient, the first application
   * injection also builds the whole network chain.
   */
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplicationMemberInjector.injectAppId(instance, appId.get());
    MainApplicationMemberInjector.injectLoadRemoteConfig(instance, newLoadRemoteConfigUseCase());
    MainApplicationMemberInjector.injectLoadConfig(instance, loadConfigUseCase.get());
    MainApplicationMemberInjector.injectSessionManager(instance, appSessionManager.get());
    MainApplicationMemberInjector.injectAppName(instance, appName.get());
    MainApplicationMemberInjector.injectPreferences(instance, appPreferences.get());
    MainApplicationMemberInjector.injectTpMonitoring(instance, tpMonitoring.get());
    return instance;
  }

  /**
   * The receiver gets a VideoCallDao from the module call made at injection time.
   */
  private PhoneStateReceiver injectPhoneStateReceiver(PhoneStateReceiver instance) {
    PhoneStateReceiverInjector.injectVideoCallDao(instance, getVideoCallDao());
    return instance;
  }

  /**
   * Combines three fresh use cases with four singletons. The fresh ones read syncStatusChecker,
   * videoCallQuery, videoCallRepository and appConfig, so building this forces those singletons
   * into existence.
   */
  private LoadRemoteConfigUseCase newLoadRemoteConfigUseCase() {
    return new LoadRemoteConfigUseCase(apiClient.get(), newFetchOriginStorageUseCase(), newGetHomeVideosUseCase(), newDownloadButtonUseCase(), appConfig.get(), appPreferences.get(), appSessionManager.get());
  }

  /**
   * One class serves all eighteen application singletons. The id given in initialize picks the
   * switch branch, and the unchecked cast relies on each field's type argument matching its
   * branch.
   */
  private static final class SingletonProvider<T> implements Provider<T> {
    private final AppComponent appComponent;

    private final int id;

    SingletonProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Example: for id 9, SyncStatusModule gets the app module plus the cached preferences and
      // config. The config branch (7) itself calls appPreferences.get(), which DoubleCheck answers
      // from cache on that second request.
      switch (id) {
        // The app id comes from the application Context supplied by the context module.
        case 0:  return (T) AppIdModule.provide(appComponent.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

        case 1:  return (T) ApiClientModule.provide(appComponent.apiService.get());

        case 2:  return (T) ApiServiceModule.provide(appComponent.retrofit.get());

        // The only caller of newOkHttpClient.
        case 3:  return (T) RetrofitModule.provide(appComponent.newOkHttpClient());

        case 4:  return (T) CacheDaoModule.provide(appComponent.appDatabase.get());

        // The database is built from the Application object rather than a plain Context.
        case 5:  return (T) DatabaseModule.provide(appComponent.serviceModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

        case 6:  return (T) PreferencesModule.provide(appComponent.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

        case 7:  return (T) AppConfigModule.provide(appComponent.appPreferences.get());

        case 8:  return (T) AppSessionModule.provide(appComponent.serviceModule);

        case 9:  return (T) SyncStatusModule.provide(appComponent.appModule, appComponent.appPreferences.get(), appComponent.appConfig.get());

        // The two DAOs are fetched fresh for this call, and the other five inputs are cached
        // singletons.
        case 10:  return (T) VideoCallQueryModule.provide(appComponent.appModule, appComponent.apiClient.get(), appComponent.getVideoCallDao(), appComponent.getCacheResHomeDao(), appComponent.appConfig.get(), appComponent.appPreferences.get(), appComponent.appSessionManager.get());

        case 11:  return (T) VideoCallRepositoryModule.provide(appComponent.appModule, appComponent.apiClient.get(), appComponent.getVideoCallDao(), appComponent.appConfig.get());

        // Config loading needs the session manager and the security token, which has no inputs of
        // its own (case 13).
        case 12:  return (T) LoadConfigModule.provide(appComponent.configModule, appComponent.appSessionManager.get(), appComponent.securityToken.get());

        case 13:  return (T) SecurityTokenModule.provide();

        case 14:  return (T) AppNameModule.provide(appComponent.configModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

        case 15:  return (T) TpMonitoringModule.provide(appComponent.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.sessionConfig.get(), appComponent.appSessionManager.get(), appComponent.appId.get());

        case 16:  return (T) SessionConfigModule.provide(appComponent.serviceModule, appComponent.appSessionManager.get());

        case 17:  return (T) ContactSetterModule.provide(appComponent.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

        // An id outside 0 to 17 throws an AssertionError carrying the id; initialize uses only ids
        // in that range.
        default:  throw new AssertionError(id);
      }
    }
  }

  /**
   * Each build() call creates a separate retained component with its own retainedInstance provider.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedCImpl(appComponent);
    }
  }

  /**
   * Retained-scope component: it holds one ActivityRetainedLifecycle and creates
   * activity-component builders that keep a reference back to it.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    private final AppComponent appComponent;

    private final ActivityRetainedCImpl self = this;

    /**
     * Wrapped in DoubleCheck, so one lifecycle object exists per retained component. It is created
     * on the first getActivityRetainedLifecycle() call.
     */
    private Provider<ActivityRetainedLifecycle> retainedInstance;

    private ActivityRetainedCImpl(AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();
    }

    private void initialize() {
      this.retainedInstance = DoubleCheck.provider(new ActivityRetainedProvider<ActivityRetainedLifecycle>(appComponent, self, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return retainedInstance.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call, bound to both this retained component and the application
      // component.
      return new ActivityCBuilder(appComponent, self);
    }

    /**
     * Only id 0 exists. It builds the lifecycle through Hilt's factory, and DoubleCheck in
     * initialize keeps the result.
     */
    private static final class ActivityRetainedProvider<T> implements Provider<T> {
      private final int id;

      ActivityRetainedProvider(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:  return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default:  throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds one activity at a time; a later activity() call replaces it before build() builds the component.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      // A null activity fails here at once instead of at build().
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      // Fails if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-scope component that injects the three activity-level types and builds fragment
   * components and the view-model factory. It caches no objects of its own, so everything it hands
   * out is either an application singleton or built per request.
   */
  private static final class ActivityCImpl extends ActivityInjectorBase {
    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl self = this;

    private ActivityCImpl(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new fragment builder on each call. Fragments built from it keep this activity component,
      // so they share its newExoVideoPlayer and view-model factory.
      return new FragmentCBuilder(appComponent, activityRetainedCImpl, self);
    }

    /**
     * A new player on each call. The incoming activity, the preview dialog and the home, profile
     * and detail fragments each get their own instance, all sharing the cached config.
     */
    private ExoVideoPlayer newExoVideoPlayer() {
      return new ExoVideoPlayer(appComponent.appConfig.get());
    }

    @Override
    public void injectIncomingActivity(IncomingActivity incomingActivity) {
      injectIncomingActivity2(incomingActivity);
    }

    @Override
    public void injectPreviewScreenDialog(PreviewScreenDialog previewScreenDialog) {
      injectPreviewScreenDialog2(previewScreenDialog);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Eight keys: ImmutableSet.of takes six positionally and the last two through its trailing
     * array argument.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(DetailViewModelKey.getKey(), DialogExitAppViewModelKey.getKey(), HomeViewModelKey.getKey(), LeftMenuViewModelKey.getKey(), com.dalmero.screen.colorcall.ui.main.MainViewModelKey.getKey(), PhotoPickerViewModelKeyProvider.getViewModelKey(), new String[]{ProfileViewModelKey.getKey(), SplashViewModelKey.getKey()});
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder is created on each call. It is bound to the retained component
      // rather than to this activity, and the application comes from the context module.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedCImpl));
    }

    /**
     * The activity gets the shared config and its own video player.
     */
    private IncomingActivity injectIncomingActivity2(IncomingActivity instance) {
      IncomingActivityAccessors.injectAppConfig(instance, appComponent.appConfig.get());
      IncomingActivityAccessors.injectExoVideoPlayer(instance, newExoVideoPlayer());
      return instance;
    }

    /**
     * The dialog gets a freshly fetched DAO, the shared config and its own player.
     */
    private PreviewScreenDialog injectPreviewScreenDialog2(PreviewScreenDialog instance) {
      PreviewScreenDialogMemberInjector.injectVideoCallDao(instance, appComponent.getVideoCallDao());
      PreviewScreenDialogMemberInjector.injectAppConfig(instance, appComponent.appConfig.get());
      PreviewScreenDialogMemberInjector.injectExoVideoPlayer(instance, newExoVideoPlayer());
      return instance;
    }

    /**
     * MainActivity receives only cached singletons, so repeated injections see the same objects.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityMemberInjector.injectAppPreferences(instance, appComponent.appPreferences.get());
      MainActivityMemberInjector.injectAppSessionManager(instance, appComponent.appSessionManager.get());
      MainActivityMemberInjector.injectTpMonitoring(instance, appComponent.tpMonitoring.get());
      return instance;
    }
  }

  /**
   * Holds one fragment at a time; a later fragment() call replaces it before build() builds the
   * component.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      // A null fragment fails here at once.
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public FragmentInjectorBase build() {
      // Fails if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment-scope component. It reads singletons from the application component and asks the
   * activity component for players and the view-model factory.
   */
  private static final class FragmentCImpl extends FragmentInjectorBase {
    private final AppComponent appComponent;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragments get the same key set and application as
      // their activity and a new view-model builder on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectPhotoPickerFragment(PhotoPickerFragment photoPickerFragment) {
      injectPhotoPickerFragment2(photoPickerFragment);
    }

    /**
     * Empty body: no members are set on this instance, as with injectPermissionAcceptDialog,
     * injectExitAppDialogFragment, injectPermissionRequestDialog and injectSplashFragment below.
     */
    @Override
    public void injectAppScreens(AppScreens appScreens) {

    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectPermissionAcceptDialog(PermissionAcceptDialog permissionAcceptDialog) {

    }

    @Override
    public void injectDetailFragment(DetailFragment detailFragment) {
      injectDetailFragment2(detailFragment);
    }

    @Override
    public void injectLeftMenuFragment(LeftMenuFragment leftMenuFragment) {
      injectLeftMenuFragment2(leftMenuFragment);
    }

    @Override
    public void injectExitAppDialogFragment(ExitAppDialogFragment exitAppDialogFragment) {

    }

    @Override
    public void injectVideoCallSuccessDialog(VideoCallSuccessDialog videoCallSuccessDialog) {
      injectVideoCallSuccessDialog2(videoCallSuccessDialog);
    }

    @Override
    public void injectPermissionRequestDialog(PermissionRequestDialog permissionRequestDialog) {

    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {

    }

    /**
     * The photo picker gets only the shared session manager.
     */
    private PhotoPickerFragment injectPhotoPickerFragment2(PhotoPickerFragment instance) {
      PhotoPickerFragmentMemberInjector.injectAppSessionManager(instance, appComponent.appSessionManager.get());
      return instance;
    }

        private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
            ProfileFragmentMemberInjector.injectAppConfig(instance, appComponent.appConfig.get());
            ProfileFragmentMemberInjector.injectAppSessionManager(instance, appComponent.appSessionManager.get());
            // The player comes from the activity component, so each profile fragment injection
            // builds a new one.
            ProfileFragmentMemberInjector.injectExoVideoPlayer(instance, activityCImpl.newExoVideoPlayer());
            return instance;
        }

        /**
         * Sets five members. The config, session manager, preferences and monitoring are cached
         * singletons, and the player is new.
         */
        private DetailFragment injectDetailFragment2(DetailFragment instance) {
            DetailFragmentMemberInjector.injectAppConfig(instance, appComponent.appConfig.get());
            DetailFragmentMemberInjector.injectAppSessionManager(instance, appComponent.appSessionManager.get());
            DetailFragmentMemberInjector.injectExoVideoPlayer(instance, activityCImpl.newExoVideoPlayer());
            DetailFragmentMemberInjector.injectAppPreferences(instance, appComponent.appPreferences.get());
            DetailFragmentMemberInjector.injectTpMonitoring(instance, appComponent.tpMonitoring.get());
            return instance;
        }

    private LeftMenuFragment injectLeftMenuFragment2(LeftMenuFragment instance) {
      // The left menu gets only the shared preferences.
      LeftMenuFragmentMemberInjector.injectAppPreferences(instance, appComponent.appPreferences.get());
      return instance;
    }

    private VideoCallSuccessDialog injectVideoCallSuccessDialog2(VideoCallSuccessDialog instance) {
      // The success dialog gets only the shared session manager.
      VideoCallSuccessDialogMemberInjector.injectAppSessionManager(instance, appComponent.appSessionManager.get());
      return instance;
    }

        private HomeFragment injectHomeFragment2(HomeFragment instance) {
            HomeFragmentMemberInjector.injectAppConfig(instance, appComponent.appConfig.get());
            HomeFragmentMemberInjector.injectAppSessionManager(instance, appComponent.appSessionManager.get());
            // The home fragment gets its own player, like the profile and detail fragments.
            HomeFragmentMemberInjector.injectExoVideoPlayer(instance, activityCImpl.newExoVideoPlayer());
            return instance;
        }
  }

  /**
   * Holds the SavedStateHandle for one view model component; a later savedStateHandle() call replaces it.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle handle;

    private ViewModelCBuilder(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handleParam) {
      // A null handle fails here at once.
      this.handle = Preconditions.checkNotNull(handleParam);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      // Fails if savedStateHandle() was never called.
      Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
      return new ViewModelCImpl(appComponent, activityRetainedCImpl, handle);
    }
  }

  /**
   * View-model component that holds one provider per view model and exposes them by class name
   * through getHiltViewModelMap. Each build() of its builder makes a new one.
   */
  private static final class ViewModelCImpl extends ViewModelComponentBase {
    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl self = this;

    /**
     * The eight view-model providers are not wrapped in DoubleCheck, so each get() constructs a
     * new view model.
     */
    private Provider<DetailViewModel> detailViewModelProvider;

    private Provider<DialogExitAppViewModel> dialogExitAppViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LeftMenuViewModel> leftMenuViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<PhotoPickerViewModel> photoPickerViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private ViewModelCImpl(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle handleParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(handleParam);

    }

    /**
     * A new use case per call, wrapping the cached videoCallQuery.
     */
    private GetDownloadUseCase newGetDownloadUseCase() {
      return new GetDownloadUseCase(appComponent.videoCallQuery.get());
    }

    /**
     * A new use case per call, wrapping the cached repository.
     */
    private UpdateDownloadUseCase newUpdateDownloadUseCase() {
      return new UpdateDownloadUseCase(appComponent.videoCallRepository.get());
    }

    /**
     * The ids 0 to 7 given here must match the branches of ViewModelProvider.get, and the field
     * types must match what each branch builds.
     */
    private void initialize(final SavedStateHandle handleParam) {
      this.detailViewModelProvider = new ViewModelProvider<DetailViewModel>(appComponent, activityRetainedCImpl, self, 0);
      this.dialogExitAppViewModelProvider = new ViewModelProvider<DialogExitAppViewModel>(appComponent, activityRetainedCImpl, self, 1);
      this.homeViewModelProvider = new ViewModelProvider<HomeViewModel>(appComponent, activityRetainedCImpl, self, 2);
      this.leftMenuViewModelProvider = new ViewModelProvider<LeftMenuViewModel>(appComponent, activityRetainedCImpl, self, 3);
      this.mainViewModelProvider = new ViewModelProvider<MainViewModel>(appComponent, activityRetainedCImpl, self, 4);
      this.photoPickerViewModelProvider = new ViewModelProvider<PhotoPickerViewModel>(appComponent, activityRetainedCImpl, self, 5);
      this.profileViewModelProvider = new ViewModelProvider<ProfileViewModel>(appComponent, activityRetainedCImpl, self, 6);
      this.splashViewModelProvider = new ViewModelProvider<SplashViewModel>(appComponent, activityRetainedCImpl, self, 7);
    }

    /**
     * Keys are the fully qualified class names of the view models. The 8 passed to builderWithExpectedSize equals the
     * number of entries that follow, so keep the two in step.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(8).put("com.dalmero.screen.colorcall.ui.detail.DetailViewModel", (Provider) detailViewModelProvider).put("com.dalmero.screen.colorcall.ui.dialog.exit.DialogExitAppViewModel", (Provider) dialogExitAppViewModelProvider).put("com.dalmero.screen.colorcall.ui.home.HomeViewModel", (Provider) homeViewModelProvider).put("com.dalmero.screen.colorcall.ui.leftmenu.LeftMenuViewModel", (Provider) leftMenuViewModelProvider).put("com.dalmero.screen.colorcall.ui.main.MainViewModel", (Provider) mainViewModelProvider).put("com.dalmero.screen.colorcall.ui.photoLoader.PhotoPickerViewModel", (Provider) photoPickerViewModelProvider).put("com.dalmero.screen.colorcall.ui.profile.ProfileViewModel", (Provider) profileViewModelProvider).put("com.dalmero.screen.colorcall.ui.splash.SplashViewModel", (Provider) splashViewModelProvider).build();
    }

    private SetVideoCallUseCase newSetVideoCallUseCase() {
      // A new use case per call, wrapping the cached contact setter.
      return new SetVideoCallUseCase(appComponent.videoCallContactSetter.get());
    }

    private DetailVideoCallUseCase newDetailVideoCallUseCase() {
      // A new use case per call, wrapping the cached repository.
      return new DetailVideoCallUseCase(appComponent.videoCallRepository.get());
    }

    /**
     * Builds a view model from its id. Any use cases it needs come fresh from the view-model
     * component, and singletons come from the application component.
     */
    private static final class ViewModelProvider<T> implements Provider<T> {
      private final AppComponent appComponent;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      ViewModelProvider(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.appComponent = appComponent;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          // DetailViewModel receives two fresh use cases, a freshly fetched DAO and two cached
          // singletons.
          case 0:  return (T) new DetailViewModel(viewModelCImpl.newDetailVideoCallUseCase(), viewModelCImpl.newSetVideoCallUseCase(), appComponent.getVideoCallDao(), appComponent.appConfig.get(), appComponent.appSessionManager.get());

          // Six of the eight view models are built with no arguments.
          case 1:  return (T) new DialogExitAppViewModel();

          case 2:  return (T) new HomeViewModel();

          case 3:  return (T) new LeftMenuViewModel();

          case 4:  return (T) new MainViewModel();

          case 5:  return (T) new PhotoPickerViewModel();

          // ProfileViewModel receives two fresh use cases and a freshly fetched DAO.
          case 6:  return (T) new ProfileViewModel(viewModelCImpl.newGetDownloadUseCase(), viewModelCImpl.newUpdateDownloadUseCase(), appComponent.getVideoCallDao());

          case 7:  return (T) new SplashViewModel();

          // Any id other than 0 to 7 throws an AssertionError carrying the id.
          default:  throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Only the context module can be set from outside. The other three modules are filled in by
   * build().
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private AppModule appModule;

    private ServiceModule serviceModule;

    private ConfigModule configModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModuleParam) {
      // A null module fails here at once.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModuleParam);
      return this;
    }

    /**
     * Example: on the first build() the three optional modules are null, so new ones are created.
     * A second build() on the same builder reuses those same module objects in a new component.
     */
    public SingletonComponentBase build() {
      // Fails if applicationContextModule() was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      return new AppComponent(applicationContextModule, appModule, serviceModule, configModule);
    }
  }
}
