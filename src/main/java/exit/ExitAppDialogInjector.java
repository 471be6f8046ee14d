/*
 * One-method interface; the ExitAppDialogFragment passed in has its fields filled.
 */
package exit;

/** Implemented by the fragment component; fills the injected members of an ExitAppDialogFragment. */
public interface ExitAppDialogInjector {
  void injectExitAppDialogFragment(ExitAppDialogFragment instance);
}
