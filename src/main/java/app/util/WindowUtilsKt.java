/*
 * Adjusts a window's system bars and lock-screen behavior. Two methods let content draw under the
 * status bar and differ only in the bar color, transparent or black; the third sets flags that let
 * the window show over the lock screen and keep the display on.
 */
package app.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtilsKt {
    public static final void setTransparentStatusBar(Window window) {
        View decorView = window.getDecorView();
        // setSystemUiVisibility replaces any earlier visibility flags. LAYOUT_FULLSCREEN lets
        // content draw under the status bar, and LAYOUT_STABLE keeps insets steady when the bars
        // change.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static final void setLayoutNoLimits(Window window) {
        int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The mask equals the value, so all three flags are turned on and other window flags stay
        // as they were.
        window.setFlags(flags, flags);
    }

    public static final void setDarkStatusBar(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.BLACK);
    }
}
