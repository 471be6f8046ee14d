/*
 * Orders cookies by name, then by domain ignoring case, then by path, so two cookies compare equal
 * only when all three keys match.
 */
package cookie;

import java.io.Serializable;
import java.util.Comparator;

public class CookieComparator implements Serializable, Comparator<Cookie> {

    @Override
    public int compare(Cookie cookie1, Cookie cookie2) {
        int result = cookie1.getName().compareTo(cookie2.getName());

        if (result == 0) {
            // Domains without a dot are treated as local hosts
            String domain1 = cookie1.getDomain();
            // A null domain maps to the empty string, which sorts before any set domain.
            if (domain1 == null) {
                domain1 = "";
            } else if (domain1.indexOf('.') == -1) {
                domain1 = domain1 + ".local";
            }
            String domain2 = cookie2.getDomain();
            if (domain2 == null) {
                domain2 = "";
            } else if (domain2.indexOf('.') == -1) {
                domain2 = domain2 + ".local";
            }
            result = domain1.compareToIgnoreCase(domain2);
        }

        if (result == 0) {
            String path1 = cookie1.getPath();
            // A missing path counts as "/", so a null path and an explicit "/" compare equal.
            if (path1 == null) {
                path1 = "/";
            }
            String path2 = cookie2.getPath();
            if (path2 == null) {
                path2 = "/";
            }
            // Unlike the domain comparison, the path comparison is case-sensitive.
            result = path1.compareTo(path2);
        }

        return result;
    }
}
