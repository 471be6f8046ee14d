package app.home;

import app.settings.AppConfig;

import session.AppSessionManager;

import video.player.ExoVideoPlayer;

/**
 * Assigns straight to HomeFragment fields, so those fields must stay visible to this package.
 */
public final class FieldInjector {
  public static void injectAdConfig(HomeFragment homeFragment, AppSessionManager AppSessionManager) {
    homeFragment.appSessionMng = AppSessionManager;
  }

  public static void injectBillingClient(HomeFragment homeFragment, ExoVideoPlayer videoPlayer) {
    homeFragment.exoPlayVideo = videoPlayer;
  }

  public static void injectRepository(HomeFragment homeFragment, AppConfig urlBuilder) {
    homeFragment.urlBuilder = urlBuilder;
  }

}
