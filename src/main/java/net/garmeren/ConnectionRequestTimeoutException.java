package net.garmeren;

/**
 * Timeout raised while waiting for a requested connection; it carries only a message.
 */
public class ConnectionRequestTimeoutException extends ConnectTimeoutException {

    public ConnectionRequestTimeoutException(final String message) {
        super(message);
    }

}
