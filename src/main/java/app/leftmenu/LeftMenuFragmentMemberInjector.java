/*
 * A static setter that assigns the injected AppPreferences straight to LeftMenuFragment's
 * preferences field.
 */
package app.leftmenu;

import app.settings2.AppPreferences;

/** Writes LeftMenuFragment's injected field. */
public final class LeftMenuFragmentMemberInjector {
  public static void injectAppPreferences(LeftMenuFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
