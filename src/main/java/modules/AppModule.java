/*
 * Binds four app interfaces to concrete classes. The methods are package-private and are reached
 * through the static factories SyncStatusModule, VideoCallQueryModule, VideoCallRepositoryModule
 * and ContactSetterModule, which add Dagger's non-null check. Each call constructs a new object.
 */
package modules;

import android.app.Application;

import api.ApiClient;
import app.calls.ContentResolverContactSetter;
import app.calls.OriginStorageChecker;
import app.calls.SyncStatusChecker;
import app.calls.VideoCallContactSetter;
import app.calls.VideoCallQuery;
import app.calls.VideoCallRepository;
import app.calls.VideoCallRepositoryImpl;
import app.calls.VideoDownloadRepository;
import app.settings.AppConfig;
import app.settings2.AppPreferences;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.VideoCallDao;
import session.AppSessionManager;

/** The theme repositories, the storage check and the contact setter. */
public final class AppModule {
  SyncStatusChecker provideSyncStatusChecker(AppPreferences preferences, AppConfig appConfig) {
    return new OriginStorageChecker(preferences, appConfig);
  }

  /**
   * VideoCallQuery is served by VideoCallRepositoryImpl, which also takes the home cache DAO and
   * the session, whereas VideoCallRepository below is VideoDownloadRepository. The two interfaces
   * are never backed by the same object.
   */
  VideoCallQuery provideVideoCallQuery(ApiClient apiClient, VideoCallDao videoCallDao, CacheResHomeDao cacheResHomeDao,
      AppConfig appConfig, AppPreferences preferences, AppSessionManager sessionManager) {
    return new VideoCallRepositoryImpl(apiClient, videoCallDao, cacheResHomeDao, appConfig, preferences, sessionManager);
  }

  VideoCallRepository provideVideoCallRepository(ApiClient apiClient, VideoCallDao videoCallDao, AppConfig appConfig) {
    return new VideoDownloadRepository(apiClient, videoCallDao, appConfig);
  }

  VideoCallContactSetter provideContactSetter(Application application) {
    return new ContentResolverContactSetter(application);
  }
}
