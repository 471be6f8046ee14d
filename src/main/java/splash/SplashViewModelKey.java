/*
 * The key is a literal string, so a renamed view model class must be changed here too.
 */
package splash;

/** Hilt view model key: the class name of SplashViewModel. */
public final class SplashViewModelKey {
  public static String getKey() {
    return "com.dalmero.screen.colorcall.ui.splash.SplashViewModel";
  }
}
