package app.home;

/**
 * HomeViewModelKey derives its key from this string; keep it matching the ViewModel.
 */
public final class HomeViewModelName {
  /** Returns the fully qualified name of the ViewModel. */
  public static String getName() {
    return "com.dalmero.screen.colorcall.ui.home.HomeViewModel";
  }
}
