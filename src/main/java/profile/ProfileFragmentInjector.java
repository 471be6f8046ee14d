/*
 * One-method interface; the ProfileFragment passed in receives its injected fields.
 */
package profile;

/** Implemented by the fragment component; fills the injected members of a ProfileFragment. */
public interface ProfileFragmentInjector {
  void injectProfileFragment(ProfileFragment instance);
}
