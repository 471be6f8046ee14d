/*
 * The generated activity component is cast to this type to inject a MainActivity.
 */
package com.dalmero.screen.colorcall.ui.main;

/** Implemented by the activity component; fills the injected members of a MainActivity. */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity instance);
}
