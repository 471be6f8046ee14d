/*
 * Collects encoders keyed by class in two maps, ObjectEncoders for structured objects and
 * ValueEncoders for single values. It then builds a DataEncoder that writes objects through an
 * EncodingWriter using both maps. String, Boolean and Date come registered as value encoders, and
 * a type with no encoder goes to a fallback that throws EncodingException. Registering a class in
 * either map removes it from the other, so a class holds at most one encoder and the latest
 * registration wins.
 */
package encoder;

import java.util.TimeZone;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class EncoderRegistry implements EncoderConfig<EncoderRegistry> {
	private final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
	private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

	private ObjectEncoder<Object> fallbackEncoder = unknownTypeEncoder;
	/**
	 * False by default; ignoreNullValues(true) sets it, and each new EncodingWriter receives it.
	 */
	private boolean ignoreNullValues = false;

	private static final ObjectEncoder<Object> unknownTypeEncoder = (object, encoder) -> {
		throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
	};

	private static final ValueEncoder<String> stringEncoder = (string, encoder) -> {
		encoder.add(string);
	};

	private static final ValueEncoder<Boolean> booleanEncoder = (bool, encoder) -> {
		encoder.add(bool);
	};


	private static final class DateEncoder implements ValueEncoder<Date> {
		private static final DateFormat isoFormat;
		static {
			// Locale.US keeps the output independent of the device locale, and the Z is a literal
			// with the zone fixed to UTC: a Date at epoch millisecond 0 is written as
			// 1970-01-01T00:00:00.000Z.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			isoFormat = format;
		}

		@Override
		public void encode(Date value, ValueEncoderContext writer) throws IOException {
			writer.add(isoFormat.format(value));
		}
	}

	private static final DateEncoder dateEncoder = new DateEncoder();


	public EncoderRegistry() {
		registerValue(String.class, stringEncoder);
		registerValue(Boolean.class, booleanEncoder);
		registerValue(Date.class, dateEncoder);
	}

	public DataEncoder buildEncoder() {
		return new DataEncoder() {
			@Override
			public void encode(Object from, Writer writer) throws IOException {
				// A new EncodingWriter is made on every call, and fallbackEncoder and ignoreNullValues are
				// read at that moment, so settings changed after buildEncoder still apply.
				EncodingWriter encoder = new EncodingWriter(writer, encoders, valueEncoders, fallbackEncoder, ignoreNullValues);
				encoder.write(from, false);
				encoder.flush();
			}

			@Override
			public String encode(Object from) {
				StringWriter writer = new StringWriter();
				// An IOException is dropped, and whatever text was written before it is still
				// returned.
				try { encode(from, writer); } catch (IOException ignore) {}
				return writer.toString();
			}
		};
	}


	/**
	 * Lets a Configurator register its encoders on this registry, then returns the registry for
	 * chaining.
	 */
	public EncoderRegistry install(Configurator installer) {
		installer.configure(this);
		return this;
	}

	public EncoderRegistry ignoreNullValues(boolean ignoreNullValues) {
		this.ignoreNullValues = ignoreNullValues;
		return this;
	}

	@Override
	public <T> EncoderRegistry registerEncoder(Class<T> kls, ObjectEncoder<? super T> encoder) {
		encoders.put(kls, encoder);
		// Removing the class from the value map keeps one encoder per class; an object encoder
		// registered for String replaces the built-in one.
		valueEncoders.remove(kls);
		return this;
	}

	public <T> EncoderRegistry registerValue(Class<T> kls, ValueEncoder<? super T> encoder) {
		valueEncoders.put(kls, encoder);
		encoders.remove(kls);
		return this;
	}

	@Override
	public <T> EncoderRegistry registerEncoder(Class<T> kls, ValueEncoder<? super T> encoder) {
		// This ValueEncoder overload of the EncoderConfig method forwards to registerValue, so
		// both routes behave the same.
		return registerValue(kls, encoder);
	}
}
