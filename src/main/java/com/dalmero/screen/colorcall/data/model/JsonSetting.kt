/*
 * Wraps an optional CommonInfo under the commonInfo key for Moshi, while the companion's type
 * property lets Gson deserialize the same class reflectively.
 */
package com.dalmero.screen.colorcall.data.model

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class JsonSetting(
    @Json(name = "commonInfo")
    var commonInfo: CommonInfo? = null,
) {
    companion object {
        val type: Type get() {
            return object : TypeToken<JsonSetting?>() {}.type
        }
    }
}
