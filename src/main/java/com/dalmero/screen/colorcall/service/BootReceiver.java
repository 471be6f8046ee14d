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
      String logPrefix = ">>>>>>>>>>>BootReceiver,intent_";
      // Every received intent is logged, including ones the filter below ignores.
      Log.d("infoApp", Intrinsics.stringPlus(logPrefix, intent));
      // Acts only on BOOT_COMPLETED with non-null context and intent. Other broadcasts do nothing
      // more.
      if (context != null && intent != null && Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
         Intent serviceIntent = new Intent(context, MainApplication.class);
         context.startService(serviceIntent);
      }

   }
}
