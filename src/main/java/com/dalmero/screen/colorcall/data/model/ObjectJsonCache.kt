/*
 * Same envelope as ObjectJson, but data holds the nested VideoCall below, not the database entity.
 */
package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObjectJsonCache(
    @Json(name = "data")
    val data: List<VideoCall>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val status: String
){

    /**
     * Moshi rejects a record lacking id; name, url and path may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class VideoCall(
        @Json(name ="id")
        var id: String,
        @Json(name ="name")
        var name : String?,
        @Json(name ="url")
        var url : String?,
        @Json(name ="path")
        var path : String?
    )


}
