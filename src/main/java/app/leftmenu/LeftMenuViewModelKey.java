/*
 * Returns a fixed string that must equal the view model's qualified class name.
 */
package app.leftmenu;

/** Hilt view model key: the class name of LeftMenuViewModel. */
public final class LeftMenuViewModelKey {
  public static String getKey() {
    return "com.dalmero.screen.colorcall.ui.leftmenu.LeftMenuViewModel";
  }
}
