/*
 * Dagger injection entry point for a photo picker fragment.
 */
package app.ui;

public interface PhotoComponent {
    void injectPhotoPickerFragment(PhotoPickerFragment fragment);
}
