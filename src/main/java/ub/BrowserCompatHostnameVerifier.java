/*
 * Hostname check that delegates to AbstractVerifier's four-argument verify with
 * strictWithSubDomains false. A wildcard such as *.example.com therefore also matches
 * a.b.example.com. A mismatch surfaces as SSLException.
 */
package ub;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

@Deprecated
public class BrowserCompatHostnameVerifier extends AbstractVerifier {

    public final static BrowserCompatHostnameVerifier INSTANCE = new BrowserCompatHostnameVerifier();

    @Override
    public final void verify(
            final String host, final String[] cns, final String[] subjectAlts)
            throws SSLException {
        final boolean strictWithSubDomains = false;
        verify(host, cns, subjectAlts, strictWithSubDomains);
    }

    @Override
    public final String toString() { return "BROWSER_COMPATIBLE"; }

}
