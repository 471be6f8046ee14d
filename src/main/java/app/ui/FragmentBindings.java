package app.ui;

import session.AppSessionManager;

public final class FragmentBindings {
    public static void setResult(PhotoPickerFragment myView, AppSessionManager appSession) {
        myView.appSessionMng = appSession;

    }
}
