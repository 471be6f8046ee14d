package com.dalmero.screen.colorcall.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cache.DeviceInfo;

public final class StatusBarView extends View {
   public StatusBarView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Height is forced to exactly the status bar height.
      // Width follows the parent's spec.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DeviceInfo.Companion.getStatusBarHeight(), MeasureSpec.EXACTLY));
   }
}
