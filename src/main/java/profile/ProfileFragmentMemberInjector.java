/*
 * Static setters that the component calls to fill three ProfileFragment fields. Each writes a
 * different field, so they work in any order, and the fields must be visible from this package.
 */
package profile;

import video.player.ExoVideoPlayer;
import session.AppSessionManager;
import app.settings.AppConfig;

/**
 * Each setter writes one ProfileFragment field directly, with no null check.
 */
public final class ProfileFragmentMemberInjector {
    public static void injectAppSessionManager(ProfileFragment fragment, AppSessionManager sessionManager) {
        fragment.appSessionMng = sessionManager;
    }

    public static void injectExoVideoPlayer(ProfileFragment fragment, ExoVideoPlayer player) {
        fragment.exoPlayerVideo = player;
    }

    public static void injectAppConfig(ProfileFragment fragment, AppConfig config) {
        // The AppConfig lands in the field named urlBuilder.
        fragment.urlBuilder = config;
    }
}
