package cookie;

import http.HttpProtocolException;

/**
 * A protocol-level error, so it can be caught as HttpProtocolException.
 */
public class MalformedCookieException extends HttpProtocolException {
    public MalformedCookieException(final String message) {
        super(message);
    }
}
