/*
 * Static setters, each assigning one injected dependency to a HomeFragment field without checks.
 */
package app.home;

import app.settings.AppConfig;

import session.AppSessionManager;

import video.player.ExoVideoPlayer;

/**
 * Assigns straight to HomeFragment fields, so those fields must stay visible to this package.
 */
public final class HomeFragmentMemberInjector {
  public static void injectAppSessionManager(HomeFragment homeFragment, AppSessionManager sessionManager) {
    homeFragment.appSessionMng = sessionManager;
  }

  public static void injectExoVideoPlayer(HomeFragment homeFragment, ExoVideoPlayer videoPlayer) {
    homeFragment.exoPlayVideo = videoPlayer;
  }

  /**
   * The AppConfig goes to the field named urlBuilder; the other two go to appSessionMng and
   * exoPlayVideo.
   */
  public static void injectAppConfig(HomeFragment homeFragment, AppConfig urlBuilder) {
    homeFragment.urlBuilder = urlBuilder;
  }

}
