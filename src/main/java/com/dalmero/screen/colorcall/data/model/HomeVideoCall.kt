package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The home list from the server: the themes of each country and the call buttons.
 */
@JsonClass(generateAdapter = true)
class HomeVideoCall(
    @Json(name = "alldata") val alldata: List<AllData>? = null,
    @Json(name = "buttons") val buttons: List<Button>? = null
)
