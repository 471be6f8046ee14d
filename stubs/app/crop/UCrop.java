// Stand-in for uCrop's UCrop (not served): collects the crop options that crop.CropFragment carries out.
package app.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import crop.CropFragment;

public final class UCrop {
    /**
     * These keys carry a prefix of the stub's own, unlike uCrop's, whose keys start with its
     * library's package name.
     */
    public static final String EXTRA_INPUT_URI = "crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "crop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "crop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "crop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "crop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "crop.MaxSizeY";
    public static final String EXTRA_ERROR = "crop.Error";
    public static final int RESULT_ERROR = 96;

    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        options.putFloat(EXTRA_ASPECT_RATIO_X, x);
        options.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        options.putInt(EXTRA_MAX_SIZE_X, width);
        options.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /** The options as an intent's extras (this stand-in has no crop activity to start). */
    public Intent getIntent(Context context) {
        return new Intent().putExtras(options);
    }

    public CropFragment getFragment(Bundle bundle) {
        return CropFragment.newInstance(bundle);
    }
}
