/*
 * Reads and writes AllData as a JSON object with the keys country and data. The string goes to
 * Moshi's String adapter and the list to the adapter for List of VideoCall. fromJson skips unknown
 * keys, builds the object with its no-argument constructor and calls a setter only for keys that
 * actually appeared. toJson passes both properties, null or not, to those adapters.
 */
package com.dalmero.screen.colorcall.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.dalmero.screen.colorcall.data.db.entity.VideoCall;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AllDataJsonAdapter extends JsonAdapter<AllData> {
    /**
     * Positions 0 and 1 match the selectName branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<VideoCall>> nullableListOfVideoCallAdapter;
    public AllDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("country", "data");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"country\", \"data\")");
        this.options = jsonOptions;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "country");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…   emptySet(), \"country\")");
        this.nullableStringAdapter = stringJsonAdapter;
        JsonAdapter<List<VideoCall>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, VideoCall.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"data\")");
        this.nullableListOfVideoCallAdapter = listJsonAdapter;
    }

    @Override
    public AllData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String country = null;
        List<VideoCall> data = null;
        // These flags separate an absent key from an explicit JSON null: both leave the local
        // null, but only a present key reaches the setter. If a key repeats, the last value wins.
        boolean countrySet = false;
        boolean dataSet = false;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                country = this.nullableStringAdapter.fromJson(reader);
                countrySet = true;
            } else if (selectName == 1) {
                data = this.nullableListOfVideoCallAdapter.fromJson(reader);
                dataSet = true;
            }
        }
        reader.endObject();
        // The object is created only after the whole body is read, so a malformed body throws
        // before any AllData exists.
        AllData newInstance = new AllData();
        if (countrySet) newInstance.setCountry(country);
        if (dataSet) newInstance.setData(data);
        return newInstance;
    }

    @Override
    public void toJson(JsonWriter writer, AllData value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null AllData is rejected here; wrap the adapter with nullSafe to write null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("country");
        this.nullableStringAdapter.toJson(writer, value.getCountry());
        writer.name("data");
        this.nullableListOfVideoCallAdapter.toJson(writer, value.getData());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 29 is the exact length: 21 for the prefix, 7 for AllData and 1 for the closing
        // parenthesis.
        String result = new StringBuilder(29).append("GeneratedJsonAdapter(").append("AllData").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
