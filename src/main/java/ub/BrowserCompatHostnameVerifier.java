package ub;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

@Deprecated
public class c_2 extends AbstractVerifier {

    public final static c_2 c = new c_2();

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
