/*
 * A confirm dialog about storage permission: it reports dialog type 1006 and, once the base class
 * has set up its buttons, replaces both messages with text from string resources.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import app.navigation.ConfirmDialog
import com.dalmero.screen.colorcall.R

class AllowStoragePermissionDialog: ConfirmDialog() {

    companion object{
        fun newInstance(): AllowStoragePermissionDialog {
            val dialog =  AllowStoragePermissionDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }
    override val dialogType = 1006

    override fun setupButtons() {
        super.setupButtons()

        setFirstMessage(getString(R.string.accept_device, getString(R.string.app_name)))
        setSecondMessage(getString(R.string.permission_storage_save))
    }
}
