package net.garmeren;

import org.apache.http.concurrent.Cancellable;

import org.apache.http.HttpClientConnection;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Cancellable pending request for a client connection; get waits up to the given timeout and may
 * throw ConnectionRequestTimeoutException.
 */
public interface ConnectionRequest extends Cancellable {

    HttpClientConnection get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, ConnectionRequestTimeoutException;

}
