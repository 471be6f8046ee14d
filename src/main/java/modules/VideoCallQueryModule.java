/*
 * Static factory behind the VideoCallQuery binding. It passes all six dependencies, unchanged and
 * in order, to AppModule.provideVideoCallQuery, which builds a VideoCallRepositoryImpl. Dagger's
 * check would throw only on a null return, and the constructor call rules that out.
 */
package modules;

import api.ApiClient;
import app.calls.VideoCallQuery;
import app.settings.AppConfig;
import app.settings2.AppPreferences;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.VideoCallDao;
import dagger.internal.Preconditions;
import session.AppSessionManager;

/** Factory of the VideoCallQuery binding: calls AppModule.provideVideoCallQuery. */
public final class VideoCallQueryModule {
  public static VideoCallQuery provide(AppModule module, ApiClient apiClient, VideoCallDao videoCallDao, CacheResHomeDao cacheResHomeDao, AppConfig appConfig, AppPreferences preferences, AppSessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoCallQuery(apiClient, videoCallDao, cacheResHomeDao, appConfig, preferences, sessionManager));
  }
}
