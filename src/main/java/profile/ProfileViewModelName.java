/*
 * Supplies a fully qualified view-model class name as a constant string.
 */
package profile;

public final class ProfileViewModelName {

    public static String getClassName() {
        return "com.dalmero.screen.colorcall.ui.profile.ProfileViewModel";
    }
}
