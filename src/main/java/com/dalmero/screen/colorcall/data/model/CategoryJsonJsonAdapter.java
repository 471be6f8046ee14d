/*
 * Converts CategoryJson to and from a JSON object whose data key holds a VideoCall list and whose
 * message and status keys hold strings, with status mapping to the statusCode property. All three
 * are required and non-null. fromJson throws JsonDataException as soon as it reads an explicit
 * null, and again after the object ends for any key that never appeared. Unknown keys are skipped.
 * The object is built through its three-argument constructor only once every check passes, and
 * toJson writes the same three keys back.
 */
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

public final class CategoryJsonJsonAdapter extends JsonAdapter<CategoryJson> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<VideoCall>> listOfVideoCallAdapter;
    /**
     * One String adapter serves both message and status. It can return null for JSON null, so the
     * null checks in fromJson are what make these fields required.
     */
    private final JsonAdapter<String> stringAdapter;
    public CategoryJsonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("data", "message", "status");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"data\", \"message\", \"status\")");
        this.options = jsonOptions;
        JsonAdapter<List<VideoCall>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, VideoCall.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"data\")");
        this.listOfVideoCallAdapter = listJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…tySet(),\n      \"message\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public CategoryJson fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<VideoCall> data = null;
        String message = null;
        // Locals start null. A null after the loop means the key never appeared, since a present
        // null already threw. If a key repeats, the last value is kept.
        String statusCode = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                data = this.listOfVideoCallAdapter.fromJson(reader);
                if (data == null) {
                    // The error names the property as data_ and the JSON key as data.
                    JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"data_\",\n…          \"data\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                message = this.stringAdapter.fromJson(reader);
                if (message == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("message", "message", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"message\"…       \"message\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2) {
                statusCode = this.stringAdapter.fromJson(reader);
                if (statusCode == null) {
                    // The Kotlin-side name statusCode and the JSON key status differ, and both
                    // appear in the error.
                    JsonDataException unexpectedNull = Util.unexpectedNull("statusCode", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"statusCo…        \"status\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        reader.endObject();
        // Checks run in the order data, message, status, so only the first missing key is
        // reported. Example: {"data":[],"message":"ok"} passes the first two checks and fails with
        // missingProperty for statusCode.
        if (data == null) {
            JsonDataException missingProperty = Util.missingProperty("data_", "data", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"data_\", \"data\", reader)");
            throw missingProperty;
        } else if (message == null) {
            JsonDataException missingProperty = Util.missingProperty("message", "message", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"message\", \"message\", reader)");
            throw missingProperty;
        } else if (statusCode != null) {
            return new CategoryJson(data, message, statusCode);
        } else {
            JsonDataException missingProperty = Util.missingProperty("statusCode", "status", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"statusCode\", \"status\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CategoryJson value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null CategoryJson is rejected, because the adapter is not null-safe on its own.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.listOfVideoCallAdapter.toJson(writer, value.getData());
        writer.name("message");
        this.stringAdapter.toJson(writer, value.getMessage());
        writer.name("status");
        // Writes the statusCode property under the JSON key status, matching the read side.
        this.stringAdapter.toJson(writer, value.getStatusCode());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 34 is the exact length: 21 for the prefix, 12 for CategoryJson and 1 for the closing
        // parenthesis.
        String result = new StringBuilder(34).append("GeneratedJsonAdapter(").append("CategoryJson").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
