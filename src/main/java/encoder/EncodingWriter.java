/*
 * Builds one firebase JSON DataEncoder from maps of object and value encoders plus a fallback,
 * then encodes whole values into the stored Writer.
 */
package encoder;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes a value as JSON with the given encoders, through firebase-encoders-json (its own writer
 * class is package-private there).
 */
final class EncodingWriter {
	private final Writer writer;
	private final DataEncoder encoder;

	/**
	 * Raw casts let wildcard-typed map entries pass to the typed registerEncoder overloads.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	EncodingWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> encoders, Map<Class<?>, ValueEncoder<?>> valueEncoders,
			ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
		// The fallback encoder takes classes that neither map covers, and ignoreNullValues decides
		// whether null fields are written.
		JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder()
				.registerFallbackEncoder(fallbackEncoder).ignoreNullValues(ignoreNullValues);
		for (Map.Entry<Class<?>, ObjectEncoder<?>> entry : encoders.entrySet()) {
			builder.registerEncoder((Class) entry.getKey(), (ObjectEncoder) entry.getValue());
		}
		for (Map.Entry<Class<?>, ValueEncoder<?>> entry : valueEncoders.entrySet()) {
			builder.registerEncoder((Class) entry.getKey(), (ValueEncoder) entry.getValue());
		}
		this.writer = writer;
		// Built once here, so entries added to the maps after construction are never registered.
		this.encoder = builder.build();
	}

	/** Writes a top-level value; only the library's writer folds values inline into an enclosing object. */
	void write(Object value, boolean inline) throws IOException {
		encoder.encode(value, writer);
	}

	/**
	 * Only forwards to the writer.
	 */
	void flush() throws IOException {
		writer.flush();
	}
}
