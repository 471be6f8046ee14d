/*
 * Measures a view's on-screen rectangle.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

public final class ViewUtilsKt {
    public static final Rect getScreenBounds(View view) {
        if (view == null) {
            return null;
        }
        try {
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // With the view at (100, 200) and size 50 by 30, the rect is (100, 200, 150, 230).
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            return rect;
        } catch (Exception e) {
            // Any failure while measuring returns null, the same result as for a null view.
            return null;
        }
    }

}
