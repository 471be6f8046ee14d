/*
 * Holds two fragment helpers. One sends the user to the system screen for granting the
 * draw-over-other-apps permission for this package, and logs any failure instead of throwing. The
 * other runs a fragment transaction inside a parent fragment's child fragment manager, with the
 * same replace-or-add, back-stack and animation options as the activity-level version.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import logging.Logger;

import app.navigation.BindingFragment;

public final class FragmentUtilsKt {
    public static final void requestOverlayPermission(BindingFragment<?, ?> fragment) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // requireActivity throws if the fragment is not attached; that exception is caught and
            // logged below.
            Activity activity = fragment.requireActivity();
            // The package: URI sends the settings screen straight to this app's entry.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // The result returns to this fragment's onActivityResult under request code 105, so
            // the handler must match that number.
            fragment.startActivityForResult(intent, 105);
        } catch (Exception e) {
            // This catches any failure, including the case where no activity can handle the
            // intent.
            Logger.instance.logError(e, "requestWriteSetting Error");
        }
    }

    public static final void replaceOrAddFragment(Fragment parent, Fragment fragment, int containerId, int mode, boolean backStack, String backStackName, Integer enterAnim, Integer exitAnim, Integer popEnterAnim, Integer popExitAnim) {
        // The child fragment manager places the fragment inside the parent fragment's view, so
        // containerId must be found in the parent's layout.
        FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();
        // Animations are applied only when all four are given
        if (enterAnim != null && exitAnim != null && popEnterAnim != null && popExitAnim != null) {
            transaction.setCustomAnimations(enterAnim.intValue(), exitAnim.intValue(), popEnterAnim.intValue(), popExitAnim.intValue());
        }
        // Only mode 1 calls replace; any other value calls add.
        if (mode == 1) {
            transaction.replace(containerId, fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        if (backStack) {
            transaction.addToBackStack(backStackName);
        }
        // commit schedules the change asynchronously and fails if the parent's state has already
        // been saved.
        transaction.commit();
    }
}
