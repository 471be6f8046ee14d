package cookie;

import java.util.List;

import http.HttpHeader;

public interface CookieSpec {
    /**
     * One header may yield several cookies; malformed input throws MalformedCookieException.
     */
    List<Cookie> parse(HttpHeader header, CookieOrigin origin) throws MalformedCookieException;

    void validate(Cookie cookie, CookieOrigin origin) throws CookieRestrictionException;

    boolean match(Cookie cookie, CookieOrigin origin);

    List<HttpHeader> formatCookies(List<Cookie> cookies);

    int getVersion();

    HttpHeader getVersionHeader();
}
