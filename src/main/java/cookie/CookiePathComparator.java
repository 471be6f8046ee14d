/*
 * Comparator that puts cookies with longer paths first, shared through a single INSTANCE.
 */
package cookie;

import java.util.Comparator;
import java.util.Date;

import org.apache.http.impl.cookie.BasicClientCookie;

public class CookiePathComparator implements Comparator<Cookie> {
    public static final CookiePathComparator INSTANCE = new CookiePathComparator();

    private int pathLength(final Cookie cookie) {
        final String path = cookie.getPath();
        // A null path counts as length 1, the same as "/".
        return path != null ? path.length() : 1;
    }

    // Longer paths sort first; equal lengths fall back to the creation date
    @Override
    public int compare(final Cookie c1, final Cookie c2) {
        final int l1 = pathLength(c1);
        final int l2 = pathLength(c2);
        // This is negative when c1's path is longer; for example "/a/b" (4) against "/" (1) gives
        // -3, so c1 sorts first.
        final int result = l2 - l1;
        if (result == 0 && c1 instanceof BasicClientCookie && c2 instanceof BasicClientCookie) {
            final Date t1 = ((BasicClientCookie) c1).getCreationDate();
            final Date t2 = ((BasicClientCookie) c2).getCreationDate();
            if (t1 != null && t2 != null) {
                // Earlier-created cookies come first; if either cookie is not a BasicClientCookie
                // or lacks a date, equal lengths stay at 0.
                return Long.compare(t1.getTime(), t2.getTime());
            }
        }
        return result;
    }
}
