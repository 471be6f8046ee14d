package net.garmeren;

import config.ConnectionConfig;

import http.ConnectionBase;

/**
 * T is the route type the connection is built for.
 */
public interface ConnectionFactory<T, C extends ConnectionBase> {

    C createConnection(T route, ConnectionConfig config);

}
