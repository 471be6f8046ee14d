package ub;

import static org.junit.Assert.assertThrows;

import javax.net.ssl.SSLException;

import org.junit.Test;

public class HostnameVerifierTest {
    private static final String[] WILDCARD = {"*.example.com"};

    @Test
    public void browserCompatibleMatchesWildcardAndRefusesOtherHost() throws Exception {
        c_2.c.verify("www.example.com", WILDCARD, null);
        assertThrows(SSLException.class, () -> c_2.c.verify("www.example.org", WILDCARD, null));
    }

    @Test
    public void allowAllAcceptsAnyHost() throws Exception {
        b_2.c.verify("www.example.com", WILDCARD, null);
        b_2.c.verify("www.example.org", WILDCARD, null);
    }
}
