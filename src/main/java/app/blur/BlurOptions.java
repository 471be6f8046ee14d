/*
 * Chainable setters for a blur's overlay drawable, opacity and scale; each returns the options.
 */
package app.blur;

import android.graphics.drawable.Drawable;

public interface BlurOptions {
	BlurOptions setOverlay(Drawable drawable);

	BlurOptions setOpaque(boolean opaque);

	BlurOptions setScale(float scale);
}
