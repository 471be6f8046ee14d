// Stand-in for Dimezis' BlurView (not served): draws, behind its children, a blurred copy of the part of the root view it
// covers, made through the app's own blur classes (app.blur), under its blurOverlayColor.
package eightbitlab.com.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.blur.BitmapCanvas;
import app.blur.BlurAttrs;
import app.blur.BlurOptions;
import app.blur.Blurrer;

public class BlurView extends FrameLayout implements BlurOptions {
    private final int[] rootLocation = new int[2];
    private final int[] location = new int[2];
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        updateBlur();
        return true;
    };
    private ViewGroup root;
    private Blurrer blurrer;
    private Drawable overlay;
    private float scale = 6f;
    private boolean opaque = true;
    private Bitmap blurred;
    private final int overlayColor;

    /**
     * Only this inflation constructor exists; the BlurView library also offers one taking just a
     * Context and one with a default style attribute.
     */
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, BlurAttrs.ATTRS);
        overlayColor = a.getColor(BlurAttrs.ATTR_INDEX, Color.TRANSPARENT);
        a.recycle();
    }

    /** Blurs what root draws under this view, with the algorithm's radius, each time the window draws. */
    public BlurOptions setupWith(ViewGroup root, Blurrer blurrer) {
        if (this.root != null) this.root.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        if (this.blurrer != null) this.blurrer.destroy();
        this.root = root;
        this.blurrer = blurrer;
        if (isAttachedToWindow()) root.getViewTreeObserver().addOnPreDrawListener(preDraw);
        return this;
    }

    /** Drawn first, under the copy of the root (for example the window background). */
    @Override
    public BlurOptions setOverlay(Drawable drawable) {
        overlay = drawable;
        return this;
    }

    /** With false no copy is drawn: the view shows what is behind it. */
    @Override
    public BlurOptions setOpaque(boolean opaque) {
        this.opaque = opaque;
        invalidate();
        return this;
    }

    /** The copy is made this many times smaller than the view before it is blurred. */
    @Override
    public BlurOptions setScale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (root != null) root.getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (root != null) root.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    private void updateBlur() {
        if (!opaque || root == null || getWidth() == 0 || getHeight() == 0) return;
        int width = Math.max(1, (int) Math.ceil(getWidth() / scale));
        int height = Math.max(1, (int) Math.ceil(getHeight() / scale));
        if (blurred == null || blurred.getWidth() != width || blurred.getHeight() != height) {
            blurred = Bitmap.createBitmap(width, height, blurrer.getBitmapConfig());
        }
        BitmapCanvas canvas = new BitmapCanvas(blurred);
        root.getLocationOnScreen(rootLocation);
        getLocationOnScreen(location);
        canvas.scale((float) width / getWidth(), (float) height / getHeight());
        canvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        blurred.eraseColor(Color.TRANSPARENT);
        if (overlay != null) overlay.draw(canvas);
        root.draw(canvas);
        blurred = blurrer.blur(blurred, blurrer.getBlurRadius());
    }

    @Override
    public void draw(Canvas canvas) {
        // The copy of the root leaves this view and its children out.
        if (canvas instanceof BitmapCanvas) return;
        if (opaque && blurred != null) {
            canvas.save();
            canvas.scale((float) getWidth() / blurred.getWidth(), (float) getHeight() / blurred.getHeight());
            blurrer.drawBlurred(canvas, blurred);
            canvas.restore();
        }
        if (opaque) canvas.drawColor(overlayColor);
        super.draw(canvas);
    }
}
