package com.dalmero.screen.colorcall.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.dalmero.screen.colorcall.data.db.entity.VideoCall;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

/**
 * All three properties are required and must be non-null. The JSON name "status" maps to the
 * property statusCode.
 */
public final class CategoryJsonJsonAdapter extends JsonAdapter<CategoryJson> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<VideoCall>> listOfVideoCallAdapter;
    private final JsonAdapter<String> stringAdapter;
    public CategoryJsonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("data", "message", "status");
        Intrinsics.checkNotNullExpressionValue(of2, "of(\"data\", \"message\", \"status\")");
        this.options = of2;
        JsonAdapter<List<VideoCall>> adapter = moshi.adapter(Types.newParameterizedType(List.class, VideoCall.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…emptySet(),\n      \"data\")");
        this.listOfVideoCallAdapter = adapter;
        // One non-null String adapter is shared by message and status.
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(String::cl…tySet(),\n      \"message\")");
        this.stringAdapter = adapter2;
    }

    @Override
    public CategoryJson fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<VideoCall> list = null;
        String str = null;
        String str2 = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                list = this.listOfVideoCallAdapter.fromJson(reader);
                // An explicit JSON null fails at once. The error names the property data_ and the
                // JSON key data.
                if (list == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"data_\",\n…          \"data\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                str = this.stringAdapter.fromJson(reader);
                if (str == null) {
                    JsonDataException unexpectedNull2 = Util.unexpectedNull("message", "message", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"message\"…       \"message\", reader)");
                    throw unexpectedNull2;
                }
            } else if (selectName == 2) {
                str2 = this.stringAdapter.fromJson(reader);
                if (str2 == null) {
                    // The property name statusCode differs from the JSON key "status", and both
                    // appear in the error.
                    JsonDataException unexpectedNull3 = Util.unexpectedNull("statusCode", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"statusCo…        \"status\", reader)");
                    throw unexpectedNull3;
                }
            }
        }
        reader.endObject();
        // A local that is still null here means its key never appeared, because explicit nulls
        // already threw. The checks run in the order data, message, status, so only the first
        // missing property is reported.
        if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("data_", "data", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"data_\", \"data\", reader)");
            throw missingProperty;
        } else if (str == null) {
            JsonDataException missingProperty2 = Util.missingProperty("message", "message", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"message\", \"message\", reader)");
            throw missingProperty2;
        } else if (str2 != null) {
            return new CategoryJson(list, str, str2);
        } else {
            JsonDataException missingProperty3 = Util.missingProperty("statusCode", "status", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"statusCode\", \"status\", reader)");
            throw missingProperty3;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CategoryJson value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.listOfVideoCallAdapter.toJson(writer, value.getData());
        writer.name("message");
        this.stringAdapter.toJson(writer, value.getMessage());
        writer.name("status");
        // statusCode is written back under the key "status", so the output can be read again by
        // fromJson.
        this.stringAdapter.toJson(writer, value.getStatusCode());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 34 = 21 for "GeneratedJsonAdapter(" + 12 for "CategoryJson" + 1 for ')'.
        String sb = new StringBuilder(34).append("GeneratedJsonAdapter(").append("CategoryJson").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }
}
