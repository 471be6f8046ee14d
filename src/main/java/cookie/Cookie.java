/*
 * Read-only view of a cookie's attributes; isExpired takes the current time from the caller.
 */
package cookie;

import java.util.Date;

public interface Cookie {
    String getName();

    String getValue();

    Date getExpiryDate();

    String getDomain();

    String getPath();

    boolean isExpired(Date now);

    int getVersion();

    boolean isSecure();

    int[] getPorts();
}
