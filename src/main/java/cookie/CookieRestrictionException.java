/*
 * Being a subclass of MalformedCookieException, restriction failures are caught wherever malformed
 * cookies are handled.
 */
package cookie;

public class CookieRestrictionException extends MalformedCookieException {
    public CookieRestrictionException(final String message) {
        super(message);
    }
}
