package cookie;

import protocol.RequestContext;

public interface CookieSpecFactory {
    /**
     * Builds a cookie spec from the given request context.
     */
    CookieSpec create(RequestContext context);
}
