package app.cache;

import android.util.TypedValue;

public final class DimensionUtils {
    /**
     * Converts density-independent pixels to pixels with the display metrics from
     * DeviceInfo.instance.
     */
    public static final float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, DeviceInfo.instance.getDisplayMetrics()
        );
    }
}
