/*
 * Static setters that each assign one dependency straight into a DetailFragment field, so those
 * fields must not be private for these assignments to compile.
 */
package detail;

import app.settings.AppConfig;
import app.settings2.AppPreferences;
import monitoring.TpMonitoring;
import session.AppSessionManager;
import video.player.ExoVideoPlayer;

/** Writes DetailFragment's injected fields. */
public final class DetailFragmentMemberInjector {
  /**
   * The AppConfig is stored in the field named urlBuilder.
   */
  public static void injectAppConfig(DetailFragment instance, AppConfig appConfig) {
    instance.urlBuilder = appConfig;
  }

  public static void injectAppSessionManager(DetailFragment instance, AppSessionManager sessionManager) {
    instance.appSessionMng = sessionManager;
  }

  /**
   * The player is stored in the field named exoPlayerVideo.
   */
  public static void injectExoVideoPlayer(DetailFragment instance, ExoVideoPlayer player) {
    instance.exoPlayerVideo = player;
  }

  public static void injectAppPreferences(DetailFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTpMonitoring(DetailFragment instance, TpMonitoring tpMonitoring) {
    instance.tpMonitoring = tpMonitoring;
  }
}
