/*
 * Converts Suggestion objects to and from JSON objects with the keys index, id, name, searchkey,
 * type and time, using Moshi delegate adapters for the int, String and Long values. fromJson reads
 * keys in any order, skips unknown ones and records in a bit mask which of the six it saw. When
 * every key appeared, it calls the six-argument constructor directly. Otherwise it looks up and
 * caches the constructor that also takes the mask and a marker, so Suggestion's own defaults fill
 * the missing properties. toJson passes each of the six properties to its adapter in a fixed
 * order.
 */
package com.dalmero.screen.colorcall.data.db.entity;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class SuggestionJsonAdapter extends JsonAdapter<Suggestion> {
    /**
     * Key table whose positions 0 to 5 are the case labels selectName returns in fromJson, so
     * reordering it changes which property each value lands in.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;
    /**
     * Cached defaults constructor. It is volatile so a lookup on one thread is visible to others,
     * and two racing threads at worst both look it up and store the same result.
     */
    private volatile Constructor<Suggestion> constructorRef;
    public SuggestionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("index", "id", "name", "searchkey", "type", "time");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"index\", \"id\", \"name\"…archkey\", \"type\", \"time\")");
        this.options = jsonOptions;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "index");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class…ava, emptySet(), \"index\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…,\n      emptySet(), \"id\")");
        this.nullableStringAdapter = stringJsonAdapter;
        JsonAdapter<Long> longJsonAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "time");
        Intrinsics.checkNotNullExpressionValue(longJsonAdapter, "moshi.adapter(Long::clas…      emptySet(), \"time\")");
        this.nullableLongAdapter = longJsonAdapter;
    }

    @Override
    public Suggestion fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // index starts at 0 only so it has a value. When the key is absent, bit 0 stays set
            // and the defaults constructor uses Suggestion's own default instead of this argument.
            Integer index = 0;
            String id = null;
            String name = null;
            String searchkey = null;
            String type = null;
            Long time = null;
            // Starts with every bit set. Each recognised key clears its own bit, from index at bit
            // 0 to time at bit 5, so a bit still set later means that property was absent.
            int mask0 = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // -1 means the name is not in options, so both the name and its value are
                    // skipped and unknown keys are ignored.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value != null) {
                            index = value;
                            // 4294967294L is 0xFFFFFFFE, and the long-to-int cast keeps the low 32
                            // bits, so this clears bit 0 only. Unlike the other keys, a JSON null
                            // for index throws instead of being stored.
                            mask0 = (int) (mask0 & 4294967294L);
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("index", "index", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"index\", \"index\", reader)");
                            throw unexpectedNull;
                        }
                    case 1:
                        id = this.nullableStringAdapter.fromJson(reader);
                        // Clears bit 1. id accepts JSON null, and a null value still counts as
                        // present.
                        mask0 = (int) (mask0 & 4294967293L);
                        break;
                    case 2:
                        name = this.nullableStringAdapter.fromJson(reader);
                        mask0 = (int) (mask0 & 4294967291L);
                        break;
                    case 3:
                        searchkey = this.nullableStringAdapter.fromJson(reader);
                        mask0 = (int) (mask0 & 4294967287L);
                        break;
                    case 4:
                        type = this.nullableStringAdapter.fromJson(reader);
                        mask0 = (int) (mask0 & 4294967279L);
                        break;
                    case 5:
                        time = this.nullableLongAdapter.fromJson(reader);
                        // Clears bit 5, the last of the six. Once all six are cleared, mask0 is -1
                        // with its low six bits zero, which is -64.
                        mask0 = (int) (mask0 & 4294967263L);
                        break;
                }
            }
            reader.endObject();
            // All six properties were present, so the primary constructor can be used.
            if (mask0 == -64) {
                return new Suggestion(index.intValue(), id, name, searchkey, type, time);
            }
            // Example: a body with only id and name clears bits 1 and 2, giving -1 - 2 - 4 = -7.
            // That takes this path, and defaults fill index, searchkey, type and time.
            Constructor<Suggestion> constructor = this.constructorRef;
            if (constructor == null) {
                // This is the signature of the defaults constructor Kotlin generates: the six
                // properties, the int mask and a marker parameter, whose argument is passed as
                // null.
                constructor = Suggestion.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class, String.class, Long.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Suggestion::class.java.g…his.constructorRef = it }");
            }
            // Reflection unboxes index and the mask into the int parameters.
            Suggestion newInstance = constructor.newInstance(index, id, name, searchkey, type, time, Integer.valueOf(mask0), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
            return newInstance;
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged rather than wrapped. That includes
            // JsonDataException, IO errors and reflection exceptions such as
            // InvocationTargetException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Suggestion value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Suggestion is rejected with NullPointerException; wrapping the adapter with
        // nullSafe is the way to write null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("index");
        this.intAdapter.toJson(writer, Integer.valueOf(value.getIndex()));
        writer.name("id");
        this.nullableStringAdapter.toJson(writer, value.getId());
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, value.getName());
        writer.name("searchkey");
        this.nullableStringAdapter.toJson(writer, value.getSearchkey());
        writer.name("type");
        this.nullableStringAdapter.toJson(writer, value.getType());
        writer.name("time");
        this.nullableLongAdapter.toJson(writer, value.getTime());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 32 is the exact length: 21 for the prefix, 10 for the class name and 1 for the
        // closing parenthesis.
        String sb = new StringBuilder(32).append("GeneratedJsonAdapter(").append("Suggestion").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at runtime and the original throwable propagates.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
