package net.garmeren;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpInetConnection;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSession;

/**
 * Client connection that also gives its socket and endpoint details, can have a socket bound to
 * it, and exposes its SSL session.
 */
public interface ManagedConnection extends HttpClientConnection, HttpInetConnection {

    Socket getSocket();

    void bind(Socket socket) throws IOException;

    SSLSession getSSLSession();

}
