/*
 * A component-facing interface that injects a HomeFragment's members in one call.
 */
package app.home;

/**
 * generatedComponent() is cast to this; one call fills HomeFragment's injected members.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment fragment);
}
