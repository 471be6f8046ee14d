package app.ui;

public interface PhotoComponent {
    void inject (PhotoPickerFragment fragment);
}
