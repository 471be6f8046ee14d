package net.garmeren;

import org.apache.http.HttpHost;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * Connect error for a refused connection; the message follows the same pattern as
 * ConnectTimeoutException but ends with " refused" when the cause gives no message.
 */
public class ConnectionRefusedException extends ConnectException {

    /**
     * Any remote addresses are appended as a list built by Arrays.asList, and the cause is chained
     * for stack traces.
     */
    public ConnectionRefusedException(final IOException cause, final HttpHost host, final InetAddress... remoteAddresses) {
        super("Connect to " + (host != null ? host.toHostString() : "remote host") +
                (remoteAddresses != null && remoteAddresses.length > 0
                        ? " " + Arrays.asList(remoteAddresses) : "") +
                (cause != null && cause.getMessage() != null ? " failed: " + cause.getMessage() : " refused"));
        initCause(cause);
    }

}
