package net.garmeren;

import org.apache.http.protocol.HttpContext;

import org.apache.http.HttpClientConnection;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.routing.HttpRoute;

/**
 * Manages client connections per HttpRoute: a caller requests a connection, connects it, upgrades
 * it and marks its route complete, then releases it with a state object and a keep-alive time.
 * Idle and expired connections can be closed on demand, and shutdown stops the manager.
 */
public interface ConnectionManager {

    ConnectionRequest requestConnection(HttpRoute route, Object state);

    void releaseConnection(HttpClientConnection connection, Object newState, long keepAlive, TimeUnit timeUnit);

    void connect(HttpClientConnection connection, HttpRoute route, HttpContext context) throws IOException;

    void upgrade(HttpClientConnection connection, HttpRoute route, HttpContext context);

    void routeComplete(HttpClientConnection connection, HttpRoute route, int complete, HttpContext context);

    void closeIdleConnections();

    void closeExpiredConnections(long deadlineConnection, TimeUnit timeUnit);

    void shutdown();

}
