/*
 * The string is fixed, so renaming or moving MainViewModel leaves this key stale.
 */
package com.dalmero.screen.colorcall.ui.main;

/** Hilt view model key: the class name of MainViewModel. */
public final class MainViewModelKey {
  public static String getKey() {
    return "com.dalmero.screen.colorcall.ui.main.MainViewModel";
  }
}
