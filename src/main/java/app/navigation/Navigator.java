/*
 * Navigation contract for opening fragments with transaction, back-stack and animation options,
 * and for attaching or detaching a binding fragment's view model. NavigatorDefaults fills in
 * omitted openFragment arguments from a bit mask before delegating to the given navigator, so
 * callers that supply only some arguments still reach the full nine-argument method.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.dalmero.screen.colorcall.R;

public interface Navigator {

    void openFragment(Fragment fragment, int containerId, int transactionMode, boolean
            addToBackStack, String
                              backStackName,
                      Integer
                              enterAnimation, Integer exitAnimation, Integer
                              popAnimationEnter,
                      Integer
                              popAnimationExit);


    void attachViewModel(BindingFragment<?, ?> fragment);

    void detachViewModel(BindingFragment<?, ?> fragment);

    public final class NavigatorDefaults {
        /* Fills in the default arguments of openFragment for each bit set in defaultsMask */
        public static void openFragment(Navigator navigator, Fragment fragment, int containerId, int transactionMode, boolean addToBackStack, String backStackName, Integer enterAnimation, Integer exitAnimation, Integer popAnimationEnter, Integer popAnimationExit, int defaultsMask, Object marker) {
            // A non-null marker throws at once, before any defaults are applied.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openFragment");
            }

            // Each bit matches one openFragment parameter by position: 4 is transactionMode, 8
            // addToBackStack, 16 backStackName, and so on up to 256 for popAnimationExit. Bits 1
            // and 2, for fragment and containerId, are never checked, so those two are always
            // taken as passed. For example, mask 36 (4 | 32) sets transactionMode to 1 and
            // enterAnimation to slide_in_left and leaves every other argument unchanged.
            if ((defaultsMask & 4) != 0) {
                transactionMode = 1;
            }

            if ((defaultsMask & 8) != 0) {
                addToBackStack = true;
            }

            if ((defaultsMask & 16) != 0) {
                backStackName = null;
            }

            if ((defaultsMask & 32) != 0) {
                enterAnimation = R.animator.slide_in_left;
            }

            if ((defaultsMask & 64) != 0) {
                exitAnimation = R.animator.slide_out_right;
            }

            if ((defaultsMask & 128) != 0) {
                popAnimationEnter = R.animator.slide_in_right;
            }

            if ((defaultsMask & 256) != 0) {
                popAnimationExit = R.animator.slide_out_left;
            }

            // Unmasked arguments pass through unchanged, including null animation values.
            navigator.openFragment(fragment, containerId, transactionMode, addToBackStack, backStackName, enterAnimation, exitAnimation, popAnimationEnter, popAnimationExit);
        }
    }

}
