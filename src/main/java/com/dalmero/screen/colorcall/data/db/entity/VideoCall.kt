/*
 * Holds one video-call item that is stored as a Room row in the VideoCall table, read and written
 * as JSON, and passed between components as a Parcelable. The URL helpers build remote addresses
 * by splicing a path segment and the currently selected host entry into the stored url, and toUrl
 * chooses between them. writeToParcel and CREATOR must write and read the fields in exactly the
 * same order. equals compares every property, but hashCode uses only id.
 */
package com.dalmero.screen.colorcall.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.settings.AppConfig
import json.JsonParser
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@Entity(tableName = "VideoCall")
@JsonClass(generateAdapter = true)
data class VideoCall(
    @PrimaryKey
    @Json(name = "id") var id: String,
    @Json(name = "name") var name: String,
    @Json(name = "url") var url: String,
    @Json(name = "file") var file: String?,
    var imgSize: String?,
    @Ignore
    var path: String?,
    @ColumnInfo(name = "is_online")
    var online: Boolean = true,
    @Json(name = "buttons") var buttons: String = "",
    @Json(name = "contactName") var contactName: String? = "",
    @Json(name = "phoneNumber") var phoneNumber: String? = "",
    @Json(name = "buttonName") var buttonName: String? = "",
    @Json(name = "pathContactImage") var pathContactImage: String? = "",
    @Json(name = "pathImageVideoCall") var pathImageVideoCall: String? = "",
    @Json(name="isApplied") var isApplied: Boolean = false,
    @Json(name = "typeCrop") var isTypeCrop: Boolean = false,
    @Json(name="lastUpdate") var lastUpdate: Long = 0,
    @Json(name="isSwipe") var isSwipe: Boolean = false
): Parcelable  {
    /**
     * Same as thumbUrl, but every ".mp4" anywhere in the result becomes ".jpg", so "a.com/v/x.mp4"
     * gives "a.com/thumbs<host>/v/x.jpg".
     */
    private fun minThumbUrl() =
        newUrl("/thumbs").replace(".mp4", ".jpg")

    // Inserts the given segment and the currently selected host entry before the first '/' of the url.
    private fun newUrl(resolution: String = ""): String {
        val originalUrl = url
        // The host is looked up on every call, so the result follows whatever index DeviceInfo
        // holds at that moment.
        val newHost = app.cache.DeviceInfo.getHosts()[app.cache.DeviceInfo.getHostIndex()]

        val slashIndex = originalUrl.indexOf('/')
        // Example: url "a.com/v/x.mp4", segment "/thumbs" and host H give "a.com/thumbs" + H +
        // "/v/x.mp4". A url with no '/' or starting with '/' comes back unchanged, without the
        // host.
        return if (slashIndex > 0) {
            val hostPart = originalUrl.substring(0, slashIndex)
            val pathPart = originalUrl.substring(slashIndex)
            "$hostPart$resolution$newHost$pathPart"
        } else {
            originalUrl
        }
    }

    private fun thumbUrl(): String {
        return newUrl("/thumbs")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * hashCode uses only id, which stays consistent with this: equal objects always share an id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCall) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (file != other.file) return false
        if (imgSize != other.imgSize) return false
        if (path != other.path) return false
        if (online != other.online) return false
        if (buttons != other.buttons) return false
        if (contactName != other.contactName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (buttonName != other.buttonName) return false
        if (pathContactImage != other.pathContactImage) return false
        if (pathImageVideoCall != other.pathImageVideoCall) return false
        if (isApplied != other.isApplied) return false
        if (isTypeCrop != other.isTypeCrop) return false
        if (lastUpdate != other.lastUpdate) return false
        if (isSwipe != other.isSwipe) return false

        return true
    }

    /**
     * Changes id in place and returns the same instance, so calls can be chained.
     */
    fun setId(id: String): VideoCall {
        this.id = id
        return this
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCall> = object : Parcelable.Creator<VideoCall> {
            // The order of reads must mirror writeToParcel. The !! calls hold because id, name,
            // url and buttons are non-null types and are always written as strings.
            override fun createFromParcel(parcel: Parcel): VideoCall {
                return VideoCall(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    url = parcel.readString()!!,
                    file = parcel.readString(),
                    imgSize = parcel.readString(),
                    path = parcel.readString(),
                    online = parcel.readInt() != 0,
                    buttons = parcel.readString()!!,
                    contactName = parcel.readString(),
                    phoneNumber = parcel.readString(),
                    buttonName = parcel.readString(),
                    pathContactImage = parcel.readString(),
                    pathImageVideoCall = parcel.readString(),
                    isApplied = parcel.readInt() != 0,
                    isTypeCrop = parcel.readInt() != 0,
                    lastUpdate = parcel.readLong(),
                    isSwipe = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoCall?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These give Gson reflection Types for a list of items and for a single item. Each access
         * builds a new TypeToken.
         */
        val listType: Type
            get() {
                return object : TypeToken<List<VideoCall?>?>() {
                }.type
            }
        val type: Type
            get() {
                return object : TypeToken<VideoCall?>() {
                }.type
            }
    }
    /**
     * Every field other than the three given takes its default value, and file, imgSize and path
     * are null.
     */
    constructor(
        id: String,
        name: String,
        url: String
    ) : this(
        id = id,
        name = name,
        url = url,
        file = null,
        imgSize = null,
        path = null
    )
    fun isFromLocalStorage(): Boolean {
        return file?.startsWith("content://") == true
    }

    /**
     * The JSON form is used as the string form, serialized with the single-item type.
     */
    override fun toString(): String {
        return JsonParser().toJson(this, VideoCall.type)
    }

    /**
     * A local item returns its url as it is, with no storage prefix. Otherwise the storage base is
     * prepended. minResolution takes precedence over useThumb, and useThumb=false yields the
     * full-size path.
     */
    fun toUrl(minResolution: Boolean = false, useThumb: Boolean = true, urlBuilder: AppConfig): String {
        if (isFromLocalStorage()) {
            return url
        }

        val imgStorage = urlBuilder.resolveVideoStorage()
        return imgStorage +
                if (minResolution) minThumbUrl()
                else
                    if (useThumb) thumbUrl()
                    else newUrl()
    }


    /**
     * Booleans are written as 1 or 0 ints, which createFromParcel turns back into booleans by
     * comparing with 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(url)
        out.writeString(file)
        out.writeString(imgSize)
        out.writeString(path)
        out.writeInt(if (online) 1 else 0)
        out.writeString(buttons)
        out.writeString(contactName)
        out.writeString(phoneNumber)
        out.writeString(buttonName)
        out.writeString(pathContactImage)
        out.writeString(pathImageVideoCall)
        out.writeInt(if (isApplied) 1 else 0)
        out.writeInt(if (isTypeCrop) 1 else 0)
        out.writeLong(lastUpdate)
        out.writeInt(if (isSwipe) 1 else 0)
    }

}
