package cookie;

public interface CookieAttributeHandler {
    /**
     * validate may reject a cookie for its origin by throwing CookieRestrictionException.
     */
    void validate(Cookie cookie, CookieOrigin origin) throws CookieRestrictionException;

    boolean match(Cookie cookie, CookieOrigin origin);

    void parse(MutableCookie cookie, String value) throws MalformedCookieException;
}
