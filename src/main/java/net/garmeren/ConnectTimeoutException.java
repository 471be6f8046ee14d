/*
 * Interrupted I/O error for a connect that timed out; its message names the host, any remote
 * addresses and the cause.
 */
package net.garmeren;

import org.apache.http.HttpHost;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.util.Arrays;

public class ConnectTimeoutException extends InterruptedIOException {

    /**
     * A null host reads "remote host"; with no addresses and a null cause the message is "Connect
     * to remote host timed out", and a cause message x ends it with " failed: x".
     */
    public ConnectTimeoutException(final IOException cause, final HttpHost host, final InetAddress... remoteAddresses) {
        super("Connect to " + (host != null ? host.toHostString() : "remote host") +
                (remoteAddresses != null && remoteAddresses.length > 0
                        ? " " + Arrays.asList(remoteAddresses) : "") +
                (cause != null && cause.getMessage() != null ? " failed: " + cause.getMessage() : " timed out"));
        initCause(cause);
    }

    public ConnectTimeoutException(final String message) {
        super(message);
    }

}
