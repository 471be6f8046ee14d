/*
 * Static factory behind the VideoCallRepository binding. AppModule answers it with a
 * VideoDownloadRepository, a different class from the one behind VideoCallQuery, built from the
 * API client, the DAO and the URL config.
 */
package modules;

import api.ApiClient;
import app.calls.VideoCallRepository;
import app.settings.AppConfig;
import app.videocall.dao.VideoCallDao;
import dagger.internal.Preconditions;

/** Factory of the VideoCallRepository binding: calls AppModule.provideVideoCallRepository. */
public final class VideoCallRepositoryModule {
  public static VideoCallRepository provide(AppModule module, ApiClient apiClient, VideoCallDao videoCallDao, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoCallRepository(apiClient, videoCallDao, appConfig));
  }
}
