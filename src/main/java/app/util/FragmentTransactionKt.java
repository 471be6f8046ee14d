/*
 * Runs one fragment transaction on the activity's support fragment manager. The caller picks
 * replace or add, an optional back-stack entry and an optional set of four custom animations.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.BaseActivity;

public final class FragmentTransactionKt {
    public static final void replaceOrAddFragment(BaseActivity activity, Fragment fragment, int containerId, int mode, boolean backStack, String backStackName, Integer enterAnim, Integer exitAnim, Integer popEnterAnim, Integer popExitAnim) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Animations are applied only when all four are given
        if (enterAnim != null && exitAnim != null && popEnterAnim != null && popExitAnim != null) {
            transaction.setCustomAnimations(enterAnim.intValue(), exitAnim.intValue(), popEnterAnim.intValue(), popExitAnim.intValue());
        }
        // Only mode 1 takes the replace path; every other value, including 0 or negatives, adds.
        if (mode == 1) {
            // Replace removes the fragments already in the container; add stacks the new one on
            // top of them.
            transaction.replace(containerId, fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        if (backStack) {
            // The name may be null; popping by name then cannot target this entry.
            transaction.addToBackStack(backStackName);
        }
        // commit is asynchronous and fails if the activity has already saved its state.
        transaction.commit();
    }
}
