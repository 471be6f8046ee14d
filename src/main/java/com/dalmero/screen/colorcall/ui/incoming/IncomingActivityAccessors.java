/*
 * These static setters assign the two injected fields of an IncomingActivity, each storing the
 * given value directly.
 */
package com.dalmero.screen.colorcall.ui.incoming;

import video.player.ExoVideoPlayer;

import app.settings.AppConfig;

public final class IncomingActivityAccessors {
    public static void injectExoVideoPlayer(IncomingActivity instance, ExoVideoPlayer value) {
        instance.exoPlayerVideo = value;
    }

    public static void injectAppConfig(IncomingActivity instance, AppConfig value) {
        instance.appConfig = value;
    }
}
