/*
 * Converts between JSON objects and VideoCall values with Moshi. fromJson matches each key against
 * a fixed name table and reads its value with the adapter for its type. It also records in a bit
 * mask which defaultable properties were present. If all of them were present it calls the
 * constructor directly; otherwise it reflectively calls Kotlin's synthetic defaults constructor,
 * cached in a volatile field, so absent properties get VideoCall's own defaults. toJson writes all
 * seventeen properties under the same keys, so its output reads back through fromJson.
 */
package com.dalmero.screen.colorcall.data.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoCallJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCall>() {
    /**
     * Order matters: selectName returns a key's position in this list, and both the when branches
     * in fromJson and the mask bits depend on those positions. The key typeCrop at position 14
     * feeds the property isTypeCrop.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "url",
            "file",
            "imgSize",
            "path",
            "online",
            "buttons",
            "contactName",
            "phoneNumber",
            "buttonName",
            "pathContactImage",
            "pathImageVideoCall",
            "isApplied",
            "typeCrop",
            "lastUpdate",
            "isSwipe",
        )

    /**
     * Each adapter serves every property of its type; the name argument is only the first property
     * that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "file")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, setOf(), "online")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, setOf(), "lastUpdate")

    /**
     * Looked up on the first read that lacks a defaultable property and reused afterwards; two
     * threads racing here may both look it up, each getting an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VideoCall>? = null

    override fun fromJson(reader: JsonReader): VideoCall {
        // Values collected while scanning the object; each keeps its initial value until its key
        // appears.
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var file: String? = null
        var imgSize: String? = null
        var path: String? = null
        var online: Boolean? = false
        var buttons: String? = null
        var contactName: String? = null
        var phoneNumber: String? = null
        var buttonName: String? = null
        var pathContactImage: String? = null
        var pathImageVideoCall: String? = null
        var isApplied: Boolean? = false
        var isTypeCrop: Boolean? = false
        var lastUpdate: Long? = 0L
        var isSwipe: Boolean? = false
        // Bit n stands for constructor parameter n, starting with all 32 bits set; only the
        // branches for options 6 through 16 clear a bit, so bits 0 to 5 are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and both its name and value are skipped; a repeated known
            // key is read again and the later value overwrites the earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws unexpectedNull, while an absent key is caught only
                    // after the loop as missingProperty; name and url follow the same split.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }

                3 -> {
                    // Nullable and with no mask bit, so an explicit null and a missing key both
                    // leave file null; imgSize and path behave the same.
                    file = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    imgSize = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    path = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online", "online", reader)
                    // Clears bit 6 (0x40), matching online's parameter position; each later branch
                    // clears the bit equal to its own option index.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    // buttons uses the non-null adapter, so a JSON null throws, yet an absent key
                    // is allowed and just leaves bit 7 set.
                    buttons = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons", "buttons", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    contactName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    buttonName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    pathContactImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    pathImageVideoCall = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    isApplied =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isApplied", "isApplied", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    // The JSON key is typeCrop, but the error reports the property name isTypeCrop
                    // first.
                    isTypeCrop =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isTypeCrop", "typeCrop", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    lastUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdate", "lastUpdate", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    isSwipe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSwipe", "isSwipe", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffe003f is -1 with bits 6 through 16 cleared, so equality means all eleven keys from
        // online to isSwipe were read. Example: an object lacking only isSwipe leaves bit 16 set,
        // mask0 becomes 0xffff003f, and the reflective branch runs.
        return if (mask0 == 0xfffe003f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            VideoCall(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                file = file,
                imgSize = imgSize,
                path = path,
                online = online!!,
                buttons = buttons as String,
                contactName = contactName,
                phoneNumber = phoneNumber,
                buttonName = buttonName,
                pathContactImage = pathContactImage,
                pathImageVideoCall = pathImageVideoCall,
                isApplied = isApplied!!,
                isTypeCrop = isTypeCrop!!,
                lastUpdate = lastUpdate!!,
                isSwipe = isSwipe!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor with the values read and the mask of set parameters
            val localConstructorRef =
                this.constructorRef ?: VideoCall::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The required id, name and url checks run before the call. The int argument is mask0
            // and the final null fills the marker slot; under Kotlin's defaults constructor, each
            // parameter whose bit is still set receives VideoCall's declared default rather than
            // the argument passed.
            localConstructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                file,
                imgSize,
                path,
                online,
                buttons,
                contactName,
                phoneNumber,
                buttonName,
                pathContactImage,
                pathImageVideoCall,
                isApplied,
                isTypeCrop,
                lastUpdate,
                isSwipe,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoCall?,
    ) {
        // A null value is rejected before anything is written, leaving the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys follow the options order, and isTypeCrop is written as typeCrop so fromJson maps it
        // back to option 14.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("file")
        // Null properties go through the nullable adapter rather than being skipped here, so
        // whether the key appears in the output depends on the writer's null handling.
        nullableStringAdapter.toJson(writer, value_.file)
        writer.name("imgSize")
        nullableStringAdapter.toJson(writer, value_.imgSize)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("online")
        booleanAdapter.toJson(writer, value_.online)
        writer.name("buttons")
        stringAdapter.toJson(writer, value_.buttons)
        writer.name("contactName")
        nullableStringAdapter.toJson(writer, value_.contactName)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("buttonName")
        nullableStringAdapter.toJson(writer, value_.buttonName)
        writer.name("pathContactImage")
        nullableStringAdapter.toJson(writer, value_.pathContactImage)
        writer.name("pathImageVideoCall")
        nullableStringAdapter.toJson(writer, value_.pathImageVideoCall)
        writer.name("isApplied")
        booleanAdapter.toJson(writer, value_.isApplied)
        writer.name("typeCrop")
        booleanAdapter.toJson(writer, value_.isTypeCrop)
        writer.name("lastUpdate")
        longAdapter.toJson(writer, value_.lastUpdate)
        writer.name("isSwipe")
        booleanAdapter.toJson(writer, value_.isSwipe)
        writer.endObject()
    }

    /**
     * The capacity 31 equals the length of GeneratedJsonAdapter(VideoCall): 21 plus 9 plus 1
     * characters.
     */
    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("VideoCall").append(')')
        }
}
