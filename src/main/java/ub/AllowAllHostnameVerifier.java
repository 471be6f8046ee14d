package ub;

import org.apache.http.conn.ssl.AbstractVerifier;

@Deprecated
public class b_2 extends AbstractVerifier {

    public final static b_2 c = new b_2();

    @Override
    public final void verify(
            final String host, final String[] cns, final String[] subjectAlts) {
        // Allow everything - so never blowup.
    }

    @Override
    public final String toString() { return "ALLOW_ALL";  }

}
