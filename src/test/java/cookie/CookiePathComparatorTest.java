/*
 * Sorts cookies with CookiePathComparator.INSTANCE and checks that longer paths come first, a null
 * path comes last, and that among equal paths the cookie created earlier ranks first. Path-only
 * cookies are dynamic proxies that answer getPath and return null for every other method, while
 * dated cookies extend BasicClientCookie so they carry a real creation date.
 */
package cookie;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;

public class CookiePathComparatorTest {

    /**
     * The proxy returns null for getCreationDate and every other method, so these cookies differ
     * only by path.
     */
    private static Cookie withPath(String path) {
        return (Cookie) Proxy.newProxyInstance(Cookie.class.getClassLoader(), new Class<?>[] {Cookie.class},
                (proxy, method, args) -> method.getName().equals("getPath") ? path : null);
    }

    private static class DatedCookie extends BasicClientCookie implements Cookie {
        DatedCookie(String name, long created) {
            super(name, "v");
            setPath("/x");
            setCreationDate(new Date(created));
        }
    }

    @Test
    public void longerPathsFirstThenOlderCookies() {
        List<Cookie> cookies = new ArrayList<>();
        // Mixes path lengths with a null, to check that null sorts after "/".
        for (String path : Arrays.asList("/", null, "/a/b", "/a")) cookies.add(withPath(path));
        cookies.sort(CookiePathComparator.INSTANCE);
        List<String> paths = new ArrayList<>();
        for (Cookie cookie : cookies) paths.add(cookie.getPath());
        assertEquals(Arrays.asList("/a/b", "/a", "/", null), paths);

        Cookie newer = new DatedCookie("newer", 2000);
        Cookie older = new DatedCookie("older", 1000);
        // Only the sign is compared: the newer cookie (created at 2000) sorts after the older
        // (1000), whatever the magnitude of the result.
        assertEquals(1, Integer.signum(CookiePathComparator.INSTANCE.compare(newer, older)));
        assertEquals(-1, Integer.signum(CookiePathComparator.INSTANCE.compare(older, newer)));
    }
}
