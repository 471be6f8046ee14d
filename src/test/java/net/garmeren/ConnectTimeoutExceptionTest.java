/*
 * Pins the connect exceptions' messages: a generic timeout text when host and cause are null; the
 * host with port, the resolved address and the cause's message on failure; and a refused text
 * naming host and port. It also checks that the cause is kept as getCause.
 */
package net.garmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.http.HttpHost;
import org.junit.Test;

public class ConnectTimeoutExceptionTest {

    @Test
    public void messagesNameHostAddressAndCause() throws Exception {
        HttpHost host = new HttpHost("example.com", 8080);
        InetAddress address = InetAddress.getByAddress("example.com", new byte[] {127, 0, 0, 1});
        IOException cause = new IOException("boom");

        assertEquals("Connect to remote host timed out", new ConnectTimeoutException(null, null).getMessage());
        ConnectTimeoutException failed = new ConnectTimeoutException(cause, host, address);
        assertEquals("Connect to example.com:8080 [example.com/127.0.0.1] failed: boom", failed.getMessage());
        assertSame(cause, failed.getCause());
        assertEquals("Connect to example.com:8080 refused", new ConnectionRefusedException(null, host).getMessage());
    }
}
