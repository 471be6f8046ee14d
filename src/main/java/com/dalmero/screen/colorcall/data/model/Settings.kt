/*
 * Only country is a constructor field; pageId and videoCalls are body properties that stay empty
 * when the JSON omits them.
 */
package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "country")
    val country: String
) {
    @Json(name = "pageId")
    var pageId: String = ""

    @Json(name = "videoCalls")
    var videoCalls: List<VideoCallS3> = arrayListOf()
}
