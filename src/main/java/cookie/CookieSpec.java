/*
 * Contract for a cookie policy: parse headers into cookies for an origin, validate and match those
 * cookies, and format cookies back into headers.
 */
package cookie;

import java.util.List;

import org.apache.http.Header;

public interface CookieSpec {
    List<Cookie> parse(Header header, CookieOrigin origin) throws MalformedCookieException;

    void validate(Cookie cookie, CookieOrigin origin) throws CookieRestrictionException;

    boolean match(Cookie cookie, CookieOrigin origin);

    List<Header> formatCookies(List<Cookie> cookies);

    int getVersion();

    Header getVersionHeader();
}
