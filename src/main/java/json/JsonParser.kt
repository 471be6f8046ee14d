/*
 * A thin layer over one Gson instance that every instance method shares. Both toJson overloads and
 * fromJson delegate to it, and parse only forwards a non-null string to fromJson.
 */
package json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson-backed reading and writing of the JSON the app stores and receives.
 */
class JsonParser {
    private val gson = Gson()

    fun toJson(src: Any?): String = gson.toJson(src)

    fun toJson(src: Any?, type: Type): String = gson.toJson(src, type)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> parse(json: String, type: Type): T = fromJson(json, type)
}
