/*
 * Returns the fully qualified class name used as that key.
 */
package app.ui;

public final class PhotoPickerViewModelName {
  public static String getClassName() {
      return "com.dalmero.screen.colorcall.ui.photoLoader.PhotoPickerViewModel" ;
  }
}
