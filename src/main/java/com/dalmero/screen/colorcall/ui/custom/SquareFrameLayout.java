/*
 * Makes the frame square by measuring with the width spec on both axes.
 */
package com.dalmero.screen.colorcall.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout as tall as it is wide.
 */
public final class SquareFrameLayout extends FrameLayout {
   public SquareFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // For an exact 300px width, the height spec is also an exact 300px, so the frame is 300x300
      // whatever height the parent offered.
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
   }
}
