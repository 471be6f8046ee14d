/*
 * Fixed string naming DetailViewModel in the ui.detail package, not this one; renaming or moving
 * that class leaves it stale.
 */
package detail;

/** Hilt view model key: the class name of DetailViewModel. */
public final class DetailViewModelKey {
  public static String getKey() {
    return "com.dalmero.screen.colorcall.ui.detail.DetailViewModel";
  }
}
