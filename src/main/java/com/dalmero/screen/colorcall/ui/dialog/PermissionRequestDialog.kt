/*
 * Asks for one permission at a time, chosen by the keyTypePermission argument, on the shared
 * confirm layout with Allow and No thanks buttons. setupButtons copies that argument into
 * resultCode before the base setup, then picks the title and description from it. So resultCode
 * both selects the messages and stays set to that request's code.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Build
import android.os.Bundle
import app.cache.CallScreenUtils
import com.dalmero.screen.colorcall.R

class PermissionRequestDialog : InjectablePermissionRequestDialog() {

    companion object Factory {
        fun newInstance(
            reset: Boolean,
            keyTypePermission: Int
        ): PermissionRequestDialog {
            return PermissionRequestDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("KeyResetDefaultRing", reset)
                    putInt("keyTypePermission", keyTypePermission)
                }
            }
        }
    }

    override val dialogType = 1001

    override fun setupButtons() {
        if (requireArguments().containsKey("KeyResetDefaultRing")) {
            // read but not used
            requireArguments().getBoolean("KeyResetDefaultRing")
        }
        // The factory always stores this key; without it, resultCode would keep whatever value it
        // already had.
        if (requireArguments().containsKey("keyTypePermission")) {
            resultCode = requireArguments().getInt("keyTypePermission")
        }

        setYesButtonText(R.string.allow)
        setNoButtonText(R.string.no_thanks)

        super.setupButtons()
        // Example: newInstance(false, 2) gives resultCode 2, the contact-and-phone title, and a
        // description with the app name filled into its placeholder. Codes outside 0 to 3 set no
        // messages.
        when (resultCode) {
            0 -> {
                resultCode = 0
                setFirstMessage(getString(R.string.permission_default_dialer_title).format(getString(R.string.app_name)))
                setSecondMessage(
                    getString(R.string.permission_default_dialer_desc).format(getString(R.string.app_name)))
            }
            1 -> {
                resultCode = 1
                setFirstMessage(getString(R.string.set_phone_default_permission_title).format(getString(R.string.app_name)))
                setSecondMessage(getString(R.string.call_log_permission_desc))
            }
            2 -> {
                resultCode = 2
                setFirstMessage(getString(R.string.permission_contact_and_phone_title))
                setSecondMessage(getString(R.string.permission_contact_phone_desc).format(getString(R.string.app_name)))
            }
            3 -> {
                resultCode = 3
                val context = requireContext()
                // When contact permission is already granted, neither message is set, so the
                // dialog shows whatever the base setup left.
                if (CallScreenUtils.hasContactPermissions(context)) {
                } else {
                    setFirstMessage(getString(R.string.permission_contact_title))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        setSecondMessage(
                            getString(R.string.permission_contact_phone_desc).format(getString(R.string.app_name)))
                    } else {
                        setSecondMessage(
                            getString(R.string.permission_contact_phone_desc).format(getString(R.string.app_name)))
                    }

                }
            }
        }
    }
}
