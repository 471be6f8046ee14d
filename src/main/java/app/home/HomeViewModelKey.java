/*
 * Dagger factory that supplies the HomeViewModel class name from HomeViewModelName, rejecting a
 * null value.
 */
package app.home;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class HomeViewModelKey implements Factory<String> {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(HomeViewModelName.getName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
