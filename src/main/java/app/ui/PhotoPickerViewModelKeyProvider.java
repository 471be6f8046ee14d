package app.ui;

public final class PhotoPickerViewModelKeyProvider implements zc.a_2 {
  public static String getViewModelKey() {
    return xc.b_2.c(PhotoPickerViewModelName.getClassName());
  }
}
