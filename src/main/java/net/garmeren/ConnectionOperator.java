package net.garmeren;

import org.apache.http.config.SocketConfig;

import org.apache.http.protocol.HttpContext;

import org.apache.http.HttpHost;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Connects a managed connection to a host at a resolved socket address using a connect timeout and
 * socket config, and updates an existing connection for a host.
 */
public interface ConnectionOperator {

    void connect(ManagedConnection conn, HttpHost host, InetSocketAddress address, int connectTimeout, SocketConfig socketConfig, HttpContext context);

    void updateConnection(ManagedConnection connection, HttpHost host, HttpContext context) throws IOException;

}
