/*
 * Builds a CookieSpec, with the HTTP context available for configuring it.
 */
package cookie;

import org.apache.http.protocol.HttpContext;

public interface CookieSpecFactory {
    CookieSpec create(HttpContext context);
}
