package app.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class WindowUtilsKt {
    public static final void setTransparentStatusBar(Window window) {
        View decorView = window.getDecorView();
        // LAYOUT_STABLE | LAYOUT_FULLSCREEN
        decorView.setSystemUiVisibility(1280);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static final void setLayoutNoLimits(Window window) {
        // SHOW_WHEN_LOCKED | TURN_SCREEN_ON | KEEP_SCREEN_ON
        window.setFlags(2621568, 2621568);
    }

    public static final void setDarkStatusBar(Window window) {
        View decorView = window.getDecorView();
        // LAYOUT_STABLE | LAYOUT_FULLSCREEN
        decorView.setSystemUiVisibility(1280);
        window.setStatusBarColor(Color.BLACK);
    }
}
