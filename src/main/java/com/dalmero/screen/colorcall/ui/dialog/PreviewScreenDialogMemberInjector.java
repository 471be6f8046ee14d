/*
 * Static setters that assign a video player, an app config and a video-call DAO to a
 * PreviewScreenDialog's fields, one dependency per call. Each call overwrites whatever the field
 * held before.
 */
package com.dalmero.screen.colorcall.ui.dialog;

import app.settings.AppConfig;
import app.videocall.dao.VideoCallDao;
import video.player.ExoVideoPlayer;

public final class PreviewScreenDialogMemberInjector {

    public static void injectExoVideoPlayer(PreviewScreenDialog instance, ExoVideoPlayer dependency) {
        instance.exoPlayer = dependency;
    }

    public static void injectAppConfig(PreviewScreenDialog instance, AppConfig dependency) {
        instance.appConfig = dependency;
    }

    public static void injectVideoCallDao(PreviewScreenDialog instance, VideoCallDao dependency) {
        instance.videoCallDao = dependency;
    }
}
