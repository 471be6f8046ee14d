/*
 * Moshi response envelope holding a list of VideoCall entities plus message and status, where the
 * JSON status key fills statusCode.
 */
package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalmero.screen.colorcall.data.db.entity.VideoCall

@JsonClass(generateAdapter = true)
data class CategoryJson(
    @Json(name = "data")
    val data: List<VideoCall>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val statusCode: String
)
