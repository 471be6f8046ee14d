package net.garmeren;

import org.apache.http.HttpHost;

/**
 * Returns the maximum number of connections per route for a host, or throws
 * ConnectionLimitException.
 */
public interface ConnectionLimitPolicy {

    int getMaxPerRoute(HttpHost host) throws ConnectionLimitException;

}
