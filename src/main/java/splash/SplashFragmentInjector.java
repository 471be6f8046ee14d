/*
 * One-method interface; the SplashFragment passed in receives its injected fields.
 */
package splash;

/** Implemented by the fragment component; fills the injected members of a SplashFragment. */
public interface SplashFragmentInjector {
  void injectSplashFragment(SplashFragment instance);
}
