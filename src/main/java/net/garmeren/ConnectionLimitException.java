package net.garmeren;

/**
 * Thrown by ConnectionLimitPolicy when it refuses a host.
 */
public class ConnectionLimitException extends Exception {
}
