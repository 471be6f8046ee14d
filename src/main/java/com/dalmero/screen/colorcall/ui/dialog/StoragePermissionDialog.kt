/*
 * Asks for storage access on the shared confirm layout, with the app name formatted into the title
 * and a fixed description, and leaves the buttons as the base setup arranges them.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import com.dalmero.screen.colorcall.R
import app.navigation.ConfirmDialog

class StoragePermissionDialog: ConfirmDialog() {

  companion object Factory {
    fun newInstance() : StoragePermissionDialog {
      return StoragePermissionDialog().apply {
        arguments = Bundle().apply {
        }
      }
    }
  }

  override val dialogType = 1009

  override fun setupButtons() {
    super.setupButtons()
    this.setFirstMessage(getString(R.string.accept_device, getString(R.string.app_name)))
    this.setSecondMessage(getString(R.string.permission_storage_create))
  }
}
