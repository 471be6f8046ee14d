/*
 * Registers a hand-written ObjectEncoder for Call with EncoderRegistry, then checks the JSON
 * written by the built DataEncoder and its refusal of a type with no encoder.
 */
package encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

import java.util.Date;

import org.junit.Test;

public class EncoderRegistryTest {

    static final class Call {
        final String name = "Ann";
        final Date at = new Date(0);
    }

    @Test
    public void encodesRegisteredTypeAndRefusesUnregistered() {
        // ctx.add returns the context, so the fields chain and are written in the order they are
        // added.
        ObjectEncoder<Call> callEncoder = (call, ctx) -> ctx.add("name", call.name).add("at", call.at);
        DataEncoder encoder = new EncoderRegistry().registerEncoder(Call.class, callEncoder).buildEncoder();

        // Date(0) is the epoch, written as an ISO-8601 UTC string with milliseconds.
        assertEquals("{\"name\":\"Ann\",\"at\":\"1970-01-01T00:00:00.000Z\"}", encoder.encode(new Call()));
        // Encoding a type with no registered encoder throws EncodingException naming that type's
        // class.
        EncodingException refused = assertThrows(EncodingException.class, () -> encoder.encode(new Object()));
        assertEquals("Couldn't find encoder for type java.lang.Object", refused.getMessage());
    }
}
