/*
 * The generated fragment component is cast to this type to inject a DetailFragment.
 */
package detail;

/** Implemented by the fragment component; fills the injected members of a DetailFragment. */
public interface DetailFragmentInjector {
  void injectDetailFragment(DetailFragment instance);
}
