/*
 * Plain holder whose two fields are both nullable and stay null until a caller sets them.
 */
package com.dalmero.screen.colorcall.data.model

/**
 * What applying a theme gave: the set type and, for a contact, the contact's phone number.
 */
class SetVideoCallResult {
    var phoneNumber: String? = null
    var videoCallSetType: VideoCallSetType? = null
}
