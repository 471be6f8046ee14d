package app.home;

/**
 * generatedComponent() is cast to this; one call fills HomeFragment's injected members.
 */
public interface FragmentInjector {
  void injectHomeFragment(HomeFragment fragment);
}
