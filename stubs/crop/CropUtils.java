// Stand-in for uCrop's UCrop.getOutput (not served).
package crop;

import android.content.Intent;
import android.net.Uri;

import app.crop.UCrop;

public final class CropUtils {
    private CropUtils() {
    }

    public static Uri getResultUri(Intent data) {
        // Null data gives null here, while uCrop's getOutput would throw on it.
        return data == null ? null : data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    }
}
