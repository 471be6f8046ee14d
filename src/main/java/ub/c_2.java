package ub;

import javax.net.ssl.SSLException;

@Deprecated
public class c_2 extends a_2 {

    public final static c_2 c = new c_2();

    @Override
    public final void a(
            final String host, final String[] cns, final String[] subjectAlts)
            throws SSLException {
        final boolean strictWithSubDomains = false;
        f(host, cns, subjectAlts, strictWithSubDomains);
    }

    @Override
    public final String toString() { return "BROWSER_COMPATIBLE"; }

}
