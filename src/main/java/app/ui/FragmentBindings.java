package app.ui;

import app.session.AppSessionManager;

public final class FragmentBindings {
    public static void setResult(PhotoPickerFragment myView, AppSessionManager appSession) {
        myView.appSessionManager = appSession;

    }
}
