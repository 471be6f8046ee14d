/*
 * Reads and writes only three strings of CommonInfo: checkVideoStorage, countryCodeURL and
 * videoStorage. fromJson rejects an explicit null for any of them and skips every other key. It
 * then constructs CommonInfo with its defaults and overwrites the three fields, keeping the
 * default for any key that was absent. Every other CommonInfo field therefore comes from the
 * constructor, not the JSON, and toJson emits only these three strings.
 */
package com.dalmero.screen.colorcall.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class CommonInfoJsonAdapter extends JsonAdapter<CommonInfo> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    public CommonInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes 0, 1 and 2 follow this order in fromJson's branches. Any other CommonInfo key,
        // such as typeAds, is treated as unknown and skipped.
        JsonReader.Options jsonOptions = JsonReader.Options.of("checkVideoStorage", "countryCodeURL", "videoStorage");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"checkVideoStorage\",\n…CodeURL\", \"videoStorage\")");
        this.options = jsonOptions;
        // A single String adapter is reused for all three keys.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "checkVideoStorage");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…     \"checkVideoStorage\")");
        this.stringAdapter = adapter;
    }

    @Override
    public CommonInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String checkVideoStorage = null;
        String countryCodeURL = null;
        String videoStorage = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                checkVideoStorage = this.stringAdapter.fromJson(reader);
                // A JSON null here throws, so a null local after the loop can only mean the key
                // was absent.
                if (checkVideoStorage == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("checkVideoStorage", "checkVideoStorage", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"checkVid…eckVideoStorage\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                countryCodeURL = this.stringAdapter.fromJson(reader);
                if (countryCodeURL == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("countryCodeURL", "countryCodeURL", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"countryC…\"countryCodeURL\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2) {
                videoStorage = this.stringAdapter.fromJson(reader);
                if (videoStorage == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("videoStorage", "videoStorage", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"videoSto\u2026, \"videoStorage\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        reader.endObject();
        // Defaults come from a fresh instance, so changing the constructor's initial values
        // changes what absent keys produce.
        CommonInfo newInstance = new CommonInfo();
        // Example: {"videoStorage":"x"} leaves checkVideoStorage and countryCodeURL null, so both
        // are set back to the instance's empty strings and only videoStorage becomes x.
        if (checkVideoStorage == null) {
            checkVideoStorage = newInstance.getCheckVideoStorage();
        }
        newInstance.setCheckVideoStorage(checkVideoStorage);
        if (countryCodeURL == null) {
            countryCodeURL = newInstance.getCountryCodeURL();
        }
        newInstance.setCountryCodeURL(countryCodeURL);
        if (videoStorage == null) {
            videoStorage = newInstance.getVideoStorage();
        }
        // Goes through updateVideoStorage because the setter named setVideoStorage is private in
        // CommonInfo.
        newInstance.updateVideoStorage(videoStorage);
        return newInstance;
    }

    @Override
    public void toJson(JsonWriter writer, CommonInfo value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null CommonInfo is rejected; wrap the adapter with nullSafe to write null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("checkVideoStorage");
        this.stringAdapter.toJson(writer, value.getCheckVideoStorage());
        writer.name("countryCodeURL");
        this.stringAdapter.toJson(writer, value.getCountryCodeURL());
        writer.name("videoStorage");
        // Writes the raw videoStorage, not checkGetVideoStorage's fallback, so an empty value
        // round-trips as empty.
        this.stringAdapter.toJson(writer, value.getVideoStorage());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 32 is the exact length: 21 for the prefix, 10 for CommonInfo and 1 for the closing
        // parenthesis.
        String result = new StringBuilder(32).append("GeneratedJsonAdapter(").append("CommonInfo").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
