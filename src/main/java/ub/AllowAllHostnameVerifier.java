/*
 * Hostname verifier for the Apache HTTP stack whose verify returns without any check, so every
 * host name passes. INSTANCE is one shared object.
 */
package ub;

import org.apache.http.conn.ssl.AbstractVerifier;

@Deprecated
public class AllowAllHostnameVerifier extends AbstractVerifier {

    public final static AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    @Override
    public final void verify(
            final String host, final String[] cns, final String[] subjectAlts) {
        // Allow everything - so never blowup.
    }

    @Override
    public final String toString() { return "ALLOW_ALL";  }

}
