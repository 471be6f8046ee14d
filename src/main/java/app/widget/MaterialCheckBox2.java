package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.t_2;
import androidx.core.widget.d_2;

import color.Colors;

import material.Attrs;
import material.Styleables;
import material.Styles;

import resources.ResourceColors;

import theme.ThemeOverlay;

public class MaterialCheckBox2 extends t_2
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
	private static final int defStyleRes = Styles.checkBoxDefault;
	private ColorStateList tintList;
	private boolean useMaterialThemeColors;

	public MaterialCheckBox2(Context context, AttributeSet attributeSet)
	{
		this(context, attributeSet, Attrs.checkboxStyle);
	}

	public MaterialCheckBox2(Context context, AttributeSet attributeSet, int defStyleAttr)
	{
		// The context is wrapped before super, so getContext() below returns the wrapped context
		// and attributes resolve against it.
		super(ThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes), attributeSet, defStyleAttr);
		Context themedContext = getContext();
		TypedArray attributes = com.google.android.material.internal.j_2.h(themedContext, attributeSet,
				Styleables.CheckBox, defStyleAttr, defStyleRes);
		// An explicit tint is applied only when the attribute is present; otherwise the inherited
		// tint stays.
		boolean hasValue = attributes.hasValue(Styleables.CheckBox_tint);
		if (hasValue)
		{
			d_2.c(this, ResourceColors.getColorStateList(themedContext, attributes, Styleables.CheckBox_tint));
		}
		this.useMaterialThemeColors = attributes.getBoolean(Styleables.CheckBox_useMaterialThemeColors, false);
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
			int checkedColor = Colors.getColor(this, Attrs.colorChecked);
			int uncheckedColor = Colors.getColor(this, Attrs.colorUnchecked);
			int backgroundColor = Colors.getColor(this, Attrs.colorBackground);
			int[][] states = stateList;
			int[] stateColors = new int[states.length];
			stateColors[0] = Colors.layer(backgroundColor, checkedColor, 1.0f);
			stateColors[1] = Colors.layer(backgroundColor, uncheckedColor, 0.54f);
			stateColors[2] = Colors.layer(backgroundColor, uncheckedColor, 0.38f);
			stateColors[3] = Colors.layer(backgroundColor, uncheckedColor, 0.38f);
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
			// Theme colors are applied on attach only when the flag is set and d_2.b returns null.
			if (d_2.b(this) == null)
			{
				setUseMaterialThemeColors(true);
			}
		}
	}

	/**
	 * Passing false hands null to d_2.c. The cached list is kept and reused if the flag is turned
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
		d_2.c(this, materialThemeColorsTintList);
	}

}
