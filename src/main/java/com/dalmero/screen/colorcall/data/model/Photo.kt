/*
 * Immutable record of one image: id, name, Android Uri and dateAdded value.
 */
package com.dalmero.screen.colorcall.data.model

import android.net.Uri

data class Photo(
    val id: Long,
    val name: String,
    val uri: Uri,
    val dateAdded: Long
)
