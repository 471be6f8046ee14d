/*
 * Reacts to the device finishing boot by calling startService with MainApplication. Every received
 * broadcast is logged first, but the start happens only when context and intent are non-null and
 * the action is ACTION_BOOT_COMPLETED.
 */
package com.dalmero.screen.colorcall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalmero.screen.colorcall.application.MainApplication;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Log.d("infoApp", Intrinsics.stringPlus(">>>>>>>>>>>BootReceiver,intent_", intent));
      if (context != null && intent != null && Intrinsics.areEqual(Intent.ACTION_BOOT_COMPLETED, intent.getAction())) {
         Intent serviceIntent = new Intent(context, MainApplication.class);
         context.startService(serviceIntent);
      }

   }
}
