/*
 * The generated component implements this contract so that the activity base can fill a
 * PreviewScreenDialog's members.
 */
package com.dalmero.screen.colorcall.ui.dialog;

public interface PreviewScreenDialogInjector {
    void injectPreviewScreenDialog(PreviewScreenDialog fragment);
}
