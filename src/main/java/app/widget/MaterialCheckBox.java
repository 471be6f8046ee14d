/*
 * A checkbox themed through a Material theme overlay. The constructor reads buttonTint and
 * useMaterialThemeColors from the attributes. On attach, a tint built from colorControlActivated,
 * colorOnSurface and colorSurface is applied when the flag is set and nothing else has tinted the
 * button. setUseMaterialThemeColors switches between that cached list and no tint.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;



import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox
{
	/**
	 * Row i pairs with stateColors[i]. The rows are mutually exclusive, so their order matters
	 * only for that pairing.
	 */
	private static final int[][] stateList = new int[][] {
		{ android.R.attr.state_enabled, android.R.attr.state_checked },
		{ android.R.attr.state_enabled, -android.R.attr.state_checked },
		{ -android.R.attr.state_enabled, android.R.attr.state_checked },
		{ -android.R.attr.state_enabled, -android.R.attr.state_checked }
	};
	/**
	 * Used both to wrap the context with the overlay and as the fallback style when the attributes
	 * are read.
	 */
	private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
	/**
	 * Stays null until first needed. Its colors are read from the theme at that moment and are not
	 * rebuilt afterwards.
	 */
	private ColorStateList tintList;
	/**
	 * Read from the attributes in the constructor, false when absent, and checked again on each
	 * attach.
	 */
	private boolean useMaterialThemeColors;

	public MaterialCheckBox(Context context, AttributeSet attributeSet)
	{
		// XML inflation lands here, so the theme's checkboxStyle supplies the default attributes.
		this(context, attributeSet, R.attr.checkboxStyle);
	}

	public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr)
	{
		// The context is wrapped before super, so getContext() below returns the wrapped context
		// and attributes resolve against it.
		super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes), attributeSet, defStyleAttr);
		Context themedContext = getContext();
		// ThemeEnforcement checks that the context's theme meets Material Components requirements
		// before it returns the attributes.
		TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet,
				R.styleable.MaterialCheckBox, defStyleAttr, defStyleRes);
		// An explicit tint is applied only when the attribute is present; otherwise the inherited
		// tint stays.
		boolean hasValue = attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint);
		if (hasValue)
		{
			CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
		}
		this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
		// Recycled after the last read; the array must not be used afterwards.
		attributes.recycle();
	}

	/**
	 * Built on first use and cached in tintList, so theme colors are read only once. The factors
	 * passed to Colors.layer are 1.0, 0.54, 0.38 and 0.38, matching the row order of stateList.
	 */
	private ColorStateList getMaterialThemeColorsTintList()
	{
		if (this.tintList == null)
		{
			// The colors are resolved from the view's own themed context, so the overlay's values
			// win.
			int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
			int uncheckedColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
			int backgroundColor = MaterialColors.getColor(this, R.attr.colorSurface);
			int[][] states = stateList;
			int[] stateColors = new int[states.length];
			// layer draws the second color over backgroundColor at the given opacity; at 0.54, an
			// enabled unchecked box shows 54 percent of colorOnSurface over the surface.
			stateColors[0] = MaterialColors.layer(backgroundColor, checkedColor, 1.0f);
			stateColors[1] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.54f);
			// Both disabled rows get the same color, so a disabled box looks the same checked or
			// unchecked.
			stateColors[2] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.38f);
			stateColors[3] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.38f);
			this.tintList = new ColorStateList(states, stateColors);
		}
		return this.tintList;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (this.useMaterialThemeColors)
		{
			// Theme colors are applied on attach only when the flag is set and getButtonTintList returns null.
			if (CompoundButtonCompat.getButtonTintList(this) == null)
			{
				// Going through the setter builds and caches the theme tint list on first attach.
				setUseMaterialThemeColors(true);
			}
		}
	}

	/**
	 * Passing false hands null to setButtonTintList. The cached list is kept and reused if the flag is turned
	 * back on.
	 */
	public void setUseMaterialThemeColors(boolean use)
	{
		this.useMaterialThemeColors = use;
		ColorStateList materialThemeColorsTintList = null;
		if (use)
		{
			materialThemeColorsTintList = getMaterialThemeColorsTintList();
		}
		// Passing null clears any tint set earlier, including one from buttonTint.
		CompoundButtonCompat.setButtonTintList(this, materialThemeColorsTintList);
	}

}
