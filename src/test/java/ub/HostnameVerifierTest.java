/*
 * Checks two hostname verifiers against one wildcard certificate name: the browser-compatible one
 * accepts a host under the wildcard and throws SSLException for a host in another domain, while
 * the allow-all one accepts both.
 */
package ub;

import static org.junit.Assert.assertThrows;

import javax.net.ssl.SSLException;

import org.junit.Test;

public class HostnameVerifierTest {
    private static final String[] WILDCARD = {"*.example.com"};

    @Test
    public void browserCompatibleMatchesWildcardAndRefusesOtherHost() throws Exception {
        // No assertion is needed here: the test fails if verify throws.
        BrowserCompatHostnameVerifier.INSTANCE.verify("www.example.com", WILDCARD, null);
        assertThrows(SSLException.class, () -> BrowserCompatHostnameVerifier.INSTANCE.verify("www.example.org", WILDCARD, null));
    }

    @Test
    public void allowAllAcceptsAnyHost() throws Exception {
        AllowAllHostnameVerifier.INSTANCE.verify("www.example.com", WILDCARD, null);
        AllowAllHostnameVerifier.INSTANCE.verify("www.example.org", WILDCARD, null);
    }
}
