/*
 * Converts Button to and from a JSON object with the keys btnkey and url, using one Moshi String
 * adapter for both. fromJson skips unknown keys, creates the Button with its no-argument
 * constructor and applies a setter only for a key that appeared. An absent key therefore leaves
 * Button's initial value, while an explicit null is set. toJson hands both values to the string
 * adapter in a fixed order.
 */
package com.dalmero.screen.colorcall.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonJsonAdapter extends JsonAdapter<Button> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    public ButtonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Order matters: btnkey is index 0 and url is index 1 in fromJson.
        JsonReader.Options jsonOptions = JsonReader.Options.of("btnkey", "url");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"btnkey\", \"url\")");
        this.options = jsonOptions;
        // The adapter requested under the btnkey name also serves url, since both are plain
        // Strings with no qualifiers.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "btnkey");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…    emptySet(), \"btnkey\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public Button fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String btnkey = null;
        String url = null;
        // Each flag records that its key was read, even as null, so the matching setter runs only
        // in that case; a repeated key keeps its last value.
        boolean btnkeySet = false;
        boolean urlSet = false;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                btnkey = this.nullableStringAdapter.fromJson(reader);
                btnkeySet = true;
            } else if (selectName == 1) {
                url = this.nullableStringAdapter.fromJson(reader);
                urlSet = true;
            }
        }
        reader.endObject();
        Button newInstance = new Button();
        if (btnkeySet) newInstance.setBtnkey(btnkey);
        if (urlSet) newInstance.setUrl(url);
        return newInstance;
    }

    @Override
    public void toJson(JsonWriter writer, Button value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Button throws NullPointerException; use nullSafe to allow it.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("btnkey");
        this.nullableStringAdapter.toJson(writer, value.getBtnkey());
        writer.name("url");
        this.nullableStringAdapter.toJson(writer, value.getUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 28 is the exact length: 21 for the prefix, 6 for Button and 1 for the closing
        // parenthesis.
        String result = new StringBuilder(28).append("GeneratedJsonAdapter(").append("Button").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
