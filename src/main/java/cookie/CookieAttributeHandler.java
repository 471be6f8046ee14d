package cookie;

public interface CookieAttributeHandler {
    /**
     * parse may reject a cookie for its origin by throwing CookieRestrictionException.
     */
    void parse(Cookie cookie, CookieOrigin origin) throws CookieRestrictionException;

    boolean match(Cookie cookie, CookieOrigin origin);

    void validate(MutableCookie cookie, String value) throws MalformedCookieException;
}
