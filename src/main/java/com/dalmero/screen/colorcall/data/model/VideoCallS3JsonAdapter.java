/*
 * Converts between JSON objects and VideoCallS3 values whose four fields id, name, path and
 * hometype are all required strings. A single String adapter, resolved once in the constructor,
 * reads and writes every field. fromJson collects the fields into locals while walking the object
 * and fails immediately on an explicit null. Only after the closing brace does it check that each
 * field was seen, and then it calls the four-argument constructor. toJson writes the same four
 * keys in a fixed order.
 */
package com.dalmero.screen.colorcall.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class VideoCallS3JsonAdapter extends JsonAdapter<VideoCallS3> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public VideoCallS3JsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Position in this table is the case number in fromJson: id 0, name 1, path 2, hometype 3.
      // The order must stay in step with the switch.
      JsonReader.Options jsonOptions = JsonReader.Options.of(new String[]{"id", "name", "path", "hometype"});
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"id\", \"name\", \"path\", \"hometype\")");
      this.options = jsonOptions;
      // Created with the field name id but shared by all four fields, since they have the same
      // type and no qualifier annotations.
      JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
      this.stringAdapter = stringJsonAdapter;
   }

   @Override
   public VideoCallS3 fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String id = null;
      String name = null;
      String path = null;
      String hometype = null;

      // Each iteration consumes one name and its value. Duplicate keys are allowed, and the last
      // value read is kept.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // A key outside the table is skipped together with its full value, so extra fields do
            // not break parsing.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = this.stringAdapter.fromJson(reader);
               // An explicit null is rejected here rather than at the end, so {"id":null} fails
               // with unexpectedNull even if a later key would also be bad.
               if (id == null) {
                  JsonDataException error = Util.unexpectedNull("id", "id", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"id\", \"id\", reader)");
                  throw error;
               }
               break;
            case 1:
               name = this.stringAdapter.fromJson(reader);
               if (name == null) {
                  JsonDataException error = Util.unexpectedNull("name", "name", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"name\", \"name\",\n            reader)");
                  throw error;
               }
               break;
            case 2:
               path = this.stringAdapter.fromJson(reader);
               if (path == null) {
                  JsonDataException error = Util.unexpectedNull("path", "path", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"path\", \"path\",\n            reader)");
                  throw error;
               }
               break;
            case 3:
               hometype = this.stringAdapter.fromJson(reader);
               if (hometype == null) {
                  JsonDataException error = Util.unexpectedNull("hometype", "hometype", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"hometype…      \"hometype\", reader)");
                  throw error;
               }
         }
      }

      // The presence checks run after endObject, once every key of the object has had its chance
      // to appear.
      reader.endObject();
      JsonDataException error;
      // Checks run in declaration order and stop at the first gap. For
      // {"name":"a","hometype":"b"}, both id and path are missing, but the error names id.
      if (id == null) {
         error = Util.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"id\", \"id\", reader)");
         throw error;
      } else if (name == null) {
         error = Util.missingProperty("name", "name", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"name\", \"name\", reader)");
         throw error;
      } else if (path == null) {
         error = Util.missingProperty("path", "path", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"path\", \"path\", reader)");
         throw error;
      } else if (hometype == null) {
         error = Util.missingProperty("hometype", "hometype", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"hometype\", \"hometype\", reader)");
         throw error;
      } else {
         // Reached only when all four locals are non-null.
         return new VideoCallS3(id, name, path, hometype);
      }
   }

   @Override
   public void toJson(JsonWriter writer, VideoCallS3 value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null input throws rather than writing a JSON null; wrapping the adapter with nullSafe
      // handles nullable values.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Output always carries all four keys in the order id, name, path, hometype, the same
         // order the options table lists.
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("name");
         this.stringAdapter.toJson(writer, value_.getName());
         writer.name("path");
         this.stringAdapter.toJson(writer, value_.getPath());
         writer.name("hometype");
         this.stringAdapter.toJson(writer, value_.getHometype());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 33 is the exact length of the result: 21 for GeneratedJsonAdapter(, 11 for VideoCallS3 and
      // 1 for the parenthesis.
      StringBuilder builder = new StringBuilder(33);
      builder.append("GeneratedJsonAdapter(").append("VideoCallS3").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
