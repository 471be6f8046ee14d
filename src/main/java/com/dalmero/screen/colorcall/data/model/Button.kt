/*
 * Maps a JSON object with nullable btnkey and url strings for Gson and Moshi; the companion yields
 * Gson types for one Button or a list.
 */
package com.dalmero.screen.colorcall.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
class Button {
    @Expose
    @SerializedName("btnkey")
    var btnkey: String? = null

    @Expose
    @SerializedName("url")
    var url: String? = null

    companion object {
        fun getType(): Type {
            return object : TypeToken<Button?>() {}.type
        }

        /**
         * Recomputed on each access, not cached.
         */
        val listType: Type get() {
            return object : TypeToken<List<Button?>?>() {}.type
        }
    }
}
