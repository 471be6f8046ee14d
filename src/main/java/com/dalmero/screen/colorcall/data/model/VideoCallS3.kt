/*
 * One entry of Settings.videoCalls; all four string keys are required and non-null, so Moshi fails
 * when any is missing.
 */
package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCallS3(
    @Json(name ="id")
    val id : String,
    @Json(name ="name")
    val name : String,
    @Json(name ="path")
    val path : String,
    @Json(name ="hometype")
    val hometype : String
)
