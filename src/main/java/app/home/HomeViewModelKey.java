package app.home;

import keyproviders.KeyProvider;

import keys.ClassKey;

public final class HomeViewModelKey implements KeyProvider {
  /**
   * The key follows the name string; changing the name changes the key.
   */
  public static String getKey() {
    return ClassKey.get(HomeViewModelName.getName());
  }
}
