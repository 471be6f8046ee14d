/*
 * A single static setter that writes the field directly, so appSessionMng must not be private for
 * this assignment to compile.
 */
package com.dalmero.screen.colorcall.ui.dialog;

import session.AppSessionManager;

/**
 * Assigns the session manager straight into the dialog's appSessionMng field.
 */
public final class VideoCallSuccessDialogMemberInjector {

    public static void injectAppSessionManager(VideoCallSuccessDialog instance, AppSessionManager dependency) {
        instance.appSessionMng = dependency;
    }
}
