package encoder;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import config.EncoderInstaller;
import config.EncoderRegistrar;
import encoding.EncodeException;
import encoding.Encoder;
import encoding.EncoderAdapter;
import encoding.ValueEncoder;
import encoding.ValueWriter;

/**
 * Each class sits in at most one of the two maps: register and registerValue each remove the class
 * from the other map, so the latest registration for a class wins.
 */
public final class EncoderRegistry implements EncoderRegistrar<EncoderRegistry> {
	private final Map<Class<?>, Encoder<?>> encoders = new HashMap<>();
	private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

	/**
	 * By default, an object with no registered encoder fails with an EncodeException naming its
	 * canonical class name.
	 */
	private Encoder<Object> fallbackEncoder = unknownTypeEncoder;
	private boolean pretty = false;

	private static final Encoder<Object> unknownTypeEncoder = (object, encoder) -> {
		throw new EncodeException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
	};

	private static final ValueEncoder<String> stringEncoder = (string, encoder) -> {
		encoder.writeString(string);
	};

	private static final ValueEncoder<Boolean> booleanEncoder = (bool, encoder) -> {
		encoder.writeBoolean(bool);
	};


	private static final class DateEncoder implements ValueEncoder<Date> {
		private static final DateFormat isoFormat;
		static {
			// The pattern gives UTC with a literal Z and millisecond precision, so the Date at
			// epoch 0 encodes as "1970-01-01T00:00:00.000Z". Locale.US keeps the digits ASCII.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			format.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
			isoFormat = format;
		}

		@Override
		public void encode(Date value, ValueWriter writer) throws IOException {
			writer.writeString(isoFormat.format(value));
		}
	}

	private static final DateEncoder dateEncoder = new DateEncoder();


	/**
	 * These defaults can be replaced by later register or registerValue calls for the same class.
	 */
	public EncoderRegistry() {
		registerValue(String.class, stringEncoder);
		registerValue(Boolean.class, booleanEncoder);
		registerValue(Date.class, dateEncoder);
	}

	public EncoderAdapter buildEncoder() {
		return new EncoderAdapter() {
			@Override
			public void encode(Object from, Writer writer) throws IOException {
				// A new EncodingWriter is made on every call, and fallbackEncoder and pretty are
				// read at that moment, so settings changed after buildEncoder still apply.
				EncodingWriter encoder = new EncodingWriter(writer, encoders, valueEncoders, fallbackEncoder, pretty);
				encoder.write(from, false);
				encoder.flush();
			}

			@Override
			public String encodeToString(Object from) {
				StringWriter writer = new StringWriter();
				// An IOException is dropped, and whatever text was written before it is returned.
				try { encode(from, writer); } catch (IOException ignore) {}
				return writer.toString();
			}
		};
	}


	public EncoderRegistry install(EncoderInstaller installer) {
		installer.configure(this);
		return this;
	}

	public EncoderRegistry setPrettyPrint(boolean pretty) {
		this.pretty = pretty;
		return this;
	}

	@Override
	public <T> EncoderRegistry register(Class<T> kls, Encoder<? super T> encoder) {
		encoders.put(kls, encoder);
		valueEncoders.remove(kls);
		return this;
	}

	public <T> EncoderRegistry registerValue(Class<T> kls, ValueEncoder<? super T> encoder) {
		valueEncoders.put(kls, encoder);
		encoders.remove(kls);
		return this;
	}
}
