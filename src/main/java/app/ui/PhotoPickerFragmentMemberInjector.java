/*
 * Writes the session manager straight into the fragment's appSessionMng field, which must happen
 * before the fragment reads that field.
 */
package app.ui;

import session.AppSessionManager;

public final class PhotoPickerFragmentMemberInjector {
    public static void injectAppSessionManager(PhotoPickerFragment instance, AppSessionManager sessionManager) {
        instance.appSessionMng = sessionManager;

    }
}
