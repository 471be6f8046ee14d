/*
 * InjectablePermissionRequestDialog.injectIfNeeded casts the generated component to this type to
 * inject itself.
 */
package com.dalmero.screen.colorcall.ui.dialog;

/**
 * Implemented by the component; fills the injected fields of a PermissionRequestDialog.
 */
public interface PermissionRequestDialogInjector {
    void injectPermissionRequestDialog(PermissionRequestDialog fragment);
}
