/*
 * Moshi envelope with the same shape as CategoryJson, but its status key maps to a property named
 * status.
 */
package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalmero.screen.colorcall.data.db.entity.VideoCall

@JsonClass(generateAdapter = true)
data class ObjectJson(
    @Json(name = "data")
    val data: List<VideoCall>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val status: String
)
