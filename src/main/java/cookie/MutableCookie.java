/*
 * Adds setters to Cookie so that a parser or attribute handler can fill in attributes while it
 * builds a cookie.
 */
package cookie;

import java.util.Date;

public interface MutableCookie extends Cookie {
    void setComment(String comment);

    void setDomain(String domain);

    void setSecure(boolean secure);

    void setPath(String path);

    void setExpiryDate(Date expiryDate);

    void setVersion(int version);
}
