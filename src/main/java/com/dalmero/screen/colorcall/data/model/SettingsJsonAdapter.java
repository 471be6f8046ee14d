/*
 * Converts between JSON objects and Settings using Moshi's streaming reader and writer. The
 * constructor resolves two delegate adapters once, one for strings and one for a list of
 * VideoCallS3, and fromJson and toJson reuse them on every call. Reading matches each key against
 * a prebuilt options table and rejects explicit nulls. It requires only country and applies pageId
 * and videoCalls through setters when they appear. Writing always emits all three keys.
 */
package com.dalmero.screen.colorcall.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class SettingsJsonAdapter extends JsonAdapter<Settings> {
   /**
    * Key table whose positions drive the switch in fromJson: 0 is country, 1 is pageId, 2 is
    * videoCalls. Reordering the names in the constructor shifts which case handles which key.
    */
   private final JsonReader.Options options;
   /**
    * One String adapter serves both country and pageId, even though it is created with the field
    * name country.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<VideoCallS3>> listOfVideoCallS3Adapter;

   public SettingsJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options jsonOptions = JsonReader.Options.of(new String[]{"country", "pageId", "videoCalls"});
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"country\", \"pageId\", \"videoCalls\")");
      this.options = jsonOptions;
      JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "country");
      Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…tySet(),\n      \"country\")");
      this.stringAdapter = stringJsonAdapter;
      // Types.newParameterizedType builds the runtime type List<VideoCallS3> so Moshi can return
      // an adapter that reads each element with its VideoCallS3 adapter. The empty set means no
      // qualifier annotations.
      JsonAdapter listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, VideoCallS3.class), SetsKt.emptySet(), "videoCalls");
      Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…emptySet(), \"videoCalls\")");
      this.listOfVideoCallS3Adapter = listJsonAdapter;
   }

   @Override
   public Settings fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String country = null;
      String pageId = null;
      List<VideoCallS3> videoCalls = null;

      // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
      // occurrence wins.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // selectName returns -1 for a name not in the table. Both the name and its whole
            // value, even a nested object or array, must be consumed so the reader lands on the
            // next key.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               country = this.stringAdapter.fromJson(reader);
               // A key present with a JSON null value fails at once with unexpectedNull, unlike an
               // absent key, which is only checked after the object ends.
               if (country == null) {
                  JsonDataException error = Util.unexpectedNull("country", "country", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"country\"…       \"country\", reader)");
                  throw error;
               }
               break;
            case 1:
               pageId = this.stringAdapter.fromJson(reader);
               if (pageId == null) {
                  JsonDataException error = Util.unexpectedNull("pageId", "pageId", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"pageId\",…        \"pageId\", reader)");
                  throw error;
               }
               break;
            case 2:
               videoCalls = this.listOfVideoCallS3Adapter.fromJson(reader);
               if (videoCalls == null) {
                  JsonDataException error = Util.unexpectedNull("videoCalls", "videoCalls", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"videoCalls\", \"videoCalls\", reader)");
                  throw error;
               }
         }
      }

      reader.endObject();
      // Only country is mandatory. For example, {"pageId":"p"} throws missingProperty naming
      // country, while {"country":"x"} yields a Settings built from country alone.
      if (country == null) {
         JsonDataException error = Util.missingProperty("country", "country", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"country\", \"country\", reader)");
         throw error;
      } else {
         Settings settings = new Settings(country);
         // Setters run only for keys that were read, so an absent optional field keeps whatever
         // the Settings constructor left there instead of being overwritten with null.
         if (pageId != null) {
            settings.setPageId(pageId);
         }

         if (videoCalls != null) {
            settings.setVideoCalls(videoCalls);
         }

         return settings;
      }
   }

   @Override
   public void toJson(JsonWriter writer, Settings value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Settings is refused; a caller that must write null needs the nullSafe wrapper the
      // message names.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Output key order is fixed as country, pageId, videoCalls, whatever order the keys were
         // read in.
         writer.beginObject();
         writer.name("country");
         this.stringAdapter.toJson(writer, value_.getCountry());
         writer.name("pageId");
         this.stringAdapter.toJson(writer, value_.getPageId());
         writer.name("videoCalls");
         this.listOfVideoCallS3Adapter.toJson(writer, value_.getVideoCalls());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 30 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 8
      // for Settings and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(30);
      builder.append("GeneratedJsonAdapter(").append("Settings").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
