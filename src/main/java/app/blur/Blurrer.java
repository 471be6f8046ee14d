/*
 * Contract for a blur engine: blur a bitmap at a radius, draw the result, report its settings and
 * release resources.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface Blurrer {
	Bitmap blur(Bitmap bitmap, float radius);

	void destroy();

	float getBlurRadius();

	Bitmap.Config getBitmapConfig();

	boolean isSupported();

	void drawBlurred(Canvas canvas, Bitmap bitmap);
}
