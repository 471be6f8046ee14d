package com.dalmero.screen.colorcall.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds Button with the no-argument constructor and then the setters. Unknown names are skipped.
 */
public final class ButtonJsonAdapter extends JsonAdapter<Button> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    public ButtonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("btnkey", "url");
        Intrinsics.checkNotNullExpressionValue(of2, "of(\"btnkey\", \"url\")");
        this.options = of2;
        // This single nullable String adapter serves both btnkey and url.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "btnkey");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…    emptySet(), \"btnkey\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public Button fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String str = null;
        String str2 = null;
        // Presence flags, so a setter runs only for keys that appear. An explicit null still
        // reaches the setter.
        boolean z = false;
        boolean z2 = false;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                str = this.nullableStringAdapter.fromJson(reader);
                z = true;
            } else if (selectName == 1) {
                str2 = this.nullableStringAdapter.fromJson(reader);
                z2 = true;
            }
        }
        reader.endObject();
        Button newInstance = new Button();
        if (z) newInstance.setBtnkey(str);
        if (z2) newInstance.setUrl(str2);
        return newInstance;
    }

    @Override
    public void toJson(JsonWriter writer, Button value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Button throws here. Callers that may pass null need the nullSafe() wrapper.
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
        // Capacity 28 = 21 for "GeneratedJsonAdapter(" + 6 for "Button" + 1 for ')'.
        String sb = new StringBuilder(28).append("GeneratedJsonAdapter(").append("Button").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }
}
