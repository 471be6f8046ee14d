package net.garmeren;

import org.apache.http.config.ConnectionConfig;

import org.apache.http.HttpConnection;

/**
 * Creates a connection of type C for a route of type T using the given connection config.
 */
public interface ConnectionFactory<T, C extends HttpConnection> {

    C createConnection(T route, ConnectionConfig config);

}
