/*
 * Room entity and Moshi JSON model for a saved suggestion that can also be passed between Android
 * components as a Parcelable. Room generates the index key when it is 0 on insert, and Moshi maps
 * each field by its annotated JSON name.
 */
package com.dalmero.screen.colorcall.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "Suggestion")
@JsonClass(generateAdapter = true)
data class Suggestion(
    @PrimaryKey(autoGenerate = true)
    @Json(name = "index") var index: Int = 0,
    @Json(name = "id") var id: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "searchkey") var searchkey: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "time") var time: Long? = null
) : Parcelable {

    /**
     * Field order here must match the reads in createFromParcel exactly, or values shift into the
     * wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(id)
        out.writeString(name)
        out.writeString(searchkey)
        out.writeString(type)
        // A leading flag marks whether a time value follows.
        val time = this.time
        // A null time writes only 0, while a time of 5000 writes 1 then 5000, which matches the
        // reader's readInt check.
        if (time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        override fun createFromParcel(parcel: Parcel): Suggestion {
            return Suggestion(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Suggestion?> {
            return arrayOfNulls(size)
        }
    }
}
