/*
 * Blurs ARGB_8888 bitmaps with RenderScript's intrinsic blur and writes the result back into the
 * same bitmap. The constructor creates the RenderScript context and blur script. Each blur call
 * reuses one output allocation while the bitmap size stays the same. destroy frees the script, the
 * context and that allocation, after which the instance cannot blur again.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@Deprecated
public class RenderScriptBlurrer implements Blurrer {
	private final RenderScript renderScript;
	private final ScriptIntrinsicBlur blurScript;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Allocation outputAllocation;
	/**
	 * -1 never equals a real bitmap size, so the first blur always creates the output allocation.
	 */
	private int cachedWidth = -1;
	private int cachedHeight = -1;

	public RenderScriptBlurrer(Context context) {
		renderScript = RenderScript.create(context);
		blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
	}

	private boolean matchesSize(Bitmap bitmap) {
		return bitmap.getHeight() == cachedHeight && bitmap.getWidth() == cachedWidth;
	}

	@Override
	public float getBlurRadius() {
		return 6;
	}

	@Override
	public Bitmap.Config getBitmapConfig() {
		return Bitmap.Config.ARGB_8888;
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public void drawBlurred(Canvas canvas, Bitmap blurredBitmap) {
		canvas.drawBitmap(blurredBitmap, 0, 0, paint);
	}

	@Override
	public final void destroy() {
		blurScript.destroy();
		renderScript.destroy();
		if (outputAllocation != null) {
			outputAllocation.destroy();
		}
	}

	@Override
	public Bitmap blur(Bitmap bitmap, float radius) {
		Allocation input = Allocation.createFromBitmap(renderScript, bitmap);

		// Reallocate the output only when the bitmap size changes
		if (!matchesSize(bitmap)) {
			if (outputAllocation != null) {
				outputAllocation.destroy();
			}
			// The output copies the input's type, so its size and element format match the bitmap.
			outputAllocation = Allocation.createTyped(renderScript, input.getType());
			cachedWidth = bitmap.getWidth();
			cachedHeight = bitmap.getHeight();
		}

		blurScript.setRadius(radius);
		blurScript.setInput(input);
		blurScript.forEach(outputAllocation);
		// Copies the blurred pixels over the source, so the caller's bitmap is changed and is the
		// same object returned.
		outputAllocation.copyTo(bitmap);
		input.destroy();
		return bitmap;
	}
}
