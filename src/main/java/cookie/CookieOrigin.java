/*
 * Immutable description of the target a cookie is checked against: lower-cased host, port, path
 * and whether the connection is secure.
 */
package cookie;

import java.util.Locale;

import org.apache.http.util.Args;
import org.apache.http.util.TextUtils;

public final class CookieOrigin {
    private final String host;
    private final int port;
    private final String path;
    private final boolean secure;

    public CookieOrigin(String host, int port, String path, boolean secure) {
        // A blank host, negative port or null path fails here with IllegalArgumentException.
        Args.notBlank(host, "Host");
        Args.notNegative(port, "Port");
        Args.notNull(path, "Path");

        // The root locale keeps the lower-casing independent of the device locale.
        this.host = host.toLowerCase(Locale.ROOT);
        this.port = port;
        // A blank but non-null path becomes "/".
        this.path = !TextUtils.isBlank(path) ? path : "/";
        this.secure = secure;
    }

    public String getHost() {
        return this.host;
    }

    public String getPath() {
        return this.path;
    }

    public int getPort() {
        return this.port;
    }

    public boolean isSecure() {
        return this.secure;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        // For example, a secure origin with host h, port 443 and path /a prints as
        // [(secure)h:443/a].
        buffer.append('[');
        if (this.secure) {
            buffer.append("(secure)");
        }
        buffer.append(this.host);
        buffer.append(':');
        buffer.append(Integer.toString(this.port));
        buffer.append(this.path);
        buffer.append(']');
        return buffer.toString();
    }
}
