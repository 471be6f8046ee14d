/*
 * Fixed string naming DialogExitAppViewModel in the ui.dialog.exit package, not this one; renaming
 * or moving that class leaves it stale.
 */
package exit;

/** Hilt view model key: the class name of DialogExitAppViewModel. */
public final class DialogExitAppViewModelKey {
  public static String getKey() {
    return "com.dalmero.screen.colorcall.ui.dialog.exit.DialogExitAppViewModel";
  }
}
