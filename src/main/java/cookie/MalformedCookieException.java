package cookie;

import org.apache.http.ProtocolException;

/**
 * A protocol-level error, so it can be caught as ProtocolException.
 */
public class MalformedCookieException extends ProtocolException {
    public MalformedCookieException(final String message) {
        super(message);
    }
}
