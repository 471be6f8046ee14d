package net.garmeren;

import context.HttpContext;

import http.HttpConnection;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import routing.HttpRoute;

public interface ConnectionManager {

    ConnectionRequest requestConnection(HttpRoute route, Object state);

    /**
     * keepAlive, in timeUnit, bounds how long the released connection may be kept.
     */
    void releaseConnection(HttpConnection connection, Object newState, long keepAlive, TimeUnit timeUnit);

    void connect(HttpConnection connection, HttpRoute route, HttpContext context) throws IOException;

    void upgrade(HttpConnection connection, HttpRoute route, HttpContext context);

    void routeComplete(HttpConnection connection, HttpRoute route, int complete, HttpContext context);

    void closeIdleConnections();

    /**
     * The deadline is given in timeUnit.
     */
    void closeExpiredConnections(long deadlineConnection, TimeUnit timeUnit);

    void shutdown();

}
