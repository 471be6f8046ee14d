// Stand-in for uCrop's UCropFragment (not served): shows the photo with a close and a confirm control; confirming crops it
// (centred) to the asked aspect ratio, scales it within the asked maximum size and writes it as a JPEG to the destination.
package crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.crop.UCrop;

public class CropFragment extends Fragment {
    private ResultCallback callback;
    private boolean closed;

    public static CropFragment newInstance(Bundle options) {
        CropFragment fragment = new CropFragment();
        fragment.setArguments(options);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (ResultCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);
        root.setPadding(0, requireArguments().getInt("statusBarSize"), 0, 0);
        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int side = Math.max(context.getResources().getDisplayMetrics().widthPixels, 1);
        try {
            photo.setImageBitmap(decode(side, side, 0f));
        } catch (IOException e) {
            photo.setBackgroundColor(Color.DKGRAY);
        }
        root.addView(photo,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "Close", v -> callback.onCropFinish(null)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "Crop", v -> callback.onCropFinish(crop())),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        return root;
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    /** Removes this screen without a result; once only. */
    public void close() {
        if (closed || !isAdded()) return;
        closed = true;
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    CropResult crop() {
        Bundle options = requireArguments();
        Uri destination = options.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        float ratio = options.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1f) / options.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1f);
        int maxWidth = options.getInt(UCrop.EXTRA_MAX_SIZE_X, Integer.MAX_VALUE);
        int maxHeight = options.getInt(UCrop.EXTRA_MAX_SIZE_Y, Integer.MAX_VALUE);
        try {
            Bitmap source = decode(maxWidth, maxHeight, ratio);
            int width = source.getWidth();
            int height = source.getHeight();
            if ((float) width / height > ratio) {
                width = Math.max(1, Math.round(height * ratio));
            } else {
                height = Math.max(1, Math.round(width / ratio));
            }
            // The crop is always the largest centred rectangle of the ratio; uCrop's screen lets
            // the user move, zoom and rotate the photo under the frame first.
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
            try (OutputStream out = requireContext().getContentResolver().openOutputStream(destination)) {
                // The output is always JPEG at quality 90, because uCrop's compression format and
                // quality options are not read here, though those are uCrop's defaults.
                if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("cannot write " + destination);
                }
            }
            // Only the output URI is returned, while uCrop's result intent also carries the crop's
            // aspect ratio, pixel size and offsets.
            return new CropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            return new CropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
    }

    /**
     * The source photo, subsampled by powers of two while its part of the given aspect ratio (all of it for 0) stays at
     * least width x height.
     */
    private Bitmap decode(int width, int height, float ratio) throws IOException {
        Uri source = requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = requireContext().getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        float partWidth = bounds.outWidth;
        float partHeight = bounds.outHeight;
        if (ratio > 0) {
            partWidth = Math.min(partWidth, partHeight * ratio);
            partHeight = Math.min(partHeight, partWidth / ratio);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (partWidth / (options.inSampleSize * 2) >= width && partHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = requireContext().getContentResolver().openInputStream(source)) {
            // BitmapFactory ignores the EXIF orientation, so a photo stored sideways is shown and
            // cropped sideways, whereas uCrop turns it upright when loading.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) throw new IOException("cannot decode " + source);
            return bitmap;
        }
    }

    public static final class CropResult {
        public final int resultCode;
        public final Intent data;

        public CropResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
