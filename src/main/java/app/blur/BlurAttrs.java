package app.blur;

import com.dalmero.screen.colorcall.R;

public final class BlurAttrs {
	// Index of the attribute within ATTRS
	public static final int ATTR_INDEX = 0;

	/**
	 * ATTR_INDEX picks the only entry, so change both together.
	 */
	public static final int[] ATTRS = new int[]{
			R.attr.blurOverlayColor
	};
}
