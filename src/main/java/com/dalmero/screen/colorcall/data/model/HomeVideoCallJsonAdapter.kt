/*
 * A Moshi adapter that reads HomeVideoCall field by field. It matches names against a prebuilt
 * Options table and hands each list to a List adapter that Moshi supplies once, at construction.
 */
package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Both lists stay null unless the JSON names them. Unknown names are skipped.
 */
class HomeVideoCallJsonAdapter(moshi: Moshi) : JsonAdapter<HomeVideoCall>() {
    /**
     * selectName returns an index into this table: 0 for alldata, 1 for buttons, -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alldata", "buttons")
    private val listOfAllDataAdapter: JsonAdapter<List<AllData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AllData::class.java), emptySet(), "alldata")
    private val listOfButtonAdapter: JsonAdapter<List<Button>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(), "buttons")

    override fun toString(): String = "GeneratedJsonAdapter(HomeVideoCall)"

    override fun fromJson(reader: JsonReader): HomeVideoCall {
        var alldata: List<AllData>? = null
        var buttons: List<Button>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a name appears twice, the later value overwrites the earlier one.
                0 -> alldata = listOfAllDataAdapter.fromJson(reader)
                1 -> buttons = listOfButtonAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeVideoCall(alldata, buttons)
    }

    override fun toJson(writer: JsonWriter, value: HomeVideoCall?) {
        if (value == null) {
            // A null HomeVideoCall is rejected, not written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, even when a list is null.
        writer.name("alldata")
        listOfAllDataAdapter.toJson(writer, value.alldata)
        writer.name("buttons")
        listOfButtonAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }
}
