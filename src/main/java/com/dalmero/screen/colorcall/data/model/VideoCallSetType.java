/*
 * Wraps one VideoCallType and maps it to the values that differ per kind: a public storage
 * directory name, a short tag, a toast string resource and a flag key. Each getter is a switch on
 * the same stored constant, so adding a constant means revisiting all four.
 */
package com.dalmero.screen.colorcall.data.model;

import kotlin.NoWhenBranchMatchedException;

import android.os.Environment;

import com.dalmero.screen.colorcall.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCallSetType {
   private final VideoCallType videoCallType;

   public VideoCallSetType(VideoCallType videoCallType) {
      super();
      Intrinsics.checkNotNullParameter(videoCallType, "videoCallType");
      this.videoCallType = videoCallType;
   }

   /**
    * ALL and CONTACT share the Movies directory name, and DOWNLOAD uses the Downloads one. These
    * are standard directory names, not full paths.
    */
   public final String getFolder() {
      String folder;
      switch (this.videoCallType) {
         case ALL:
         case CONTACT:
            folder = Environment.DIRECTORY_MOVIES;
            Intrinsics.checkNotNullExpressionValue(folder, "DIRECTORY_MOVIES");
            return folder;
         case DOWNLOAD:
            folder = Environment.DIRECTORY_DOWNLOADS;
            Intrinsics.checkNotNullExpressionValue(folder, "DIRECTORY_DOWNLOADS");
            return folder;
         // Every constant has a branch here, so this is reached only if a constant is added
         // without updating this switch.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public final String getShortName() {
      String shortName;
      switch (this.videoCallType) {
         case CONTACT:
            shortName = "contact";
            break;
         case DOWNLOAD:
            shortName = "down";
            break;
         // ALL reaches this default, as would any constant added later.
         default:
            shortName = "all";
      }

      return shortName;
   }

   public final int getToast(boolean success) {
      int toast;
      switch (this.videoCallType) {
         case ALL:
         case CONTACT:
            // Returns a string resource id, picking the success or error message by the flag. ALL
            // and CONTACT share the theme messages.
            toast = success ? R.string.set_theme_success_title : R.string.default_theme_error;
            break;
         case DOWNLOAD:
            toast = success ? R.string.download_success : R.string.download_error;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return toast;
   }

   public final String getType() {
      String typeKey;
      switch (this.videoCallType) {
         case ALL:
            typeKey = "is_ringtone";
            break;
         case CONTACT:
            typeKey = "is_contact";
            break;
         // DOWNLOAD has no flag key and falls to this default.
         default:
            typeKey = "";
      }

      return typeKey;
   }

   public enum VideoCallType {
      ALL,
      CONTACT,
      DOWNLOAD
   }
}
