/*
 * A component entry that injects an AppScreens instance's members.
 */
package app.hilt;

/** Implemented by the fragment component; fills the injected members of an AppScreens. */
public interface AppScreensInjector {
  void injectAppScreens(AppScreens instance);
}
