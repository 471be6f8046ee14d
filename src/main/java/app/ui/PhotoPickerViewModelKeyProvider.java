/*
 * Dagger factory that supplies the photo picker view model's key string, checked non-null as a
 * provided value.
 */
package app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoPickerViewModelKeyProvider implements Factory<String> {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PhotoPickerViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
