/*
 * A component entry that injects a LeftMenuFragment's members in one call.
 */
package app.leftmenu;

/** Implemented by the fragment component; fills the injected members of a LeftMenuFragment. */
public interface LeftMenuFragmentInjector {
  void injectLeftMenuFragment(LeftMenuFragment instance);
}
