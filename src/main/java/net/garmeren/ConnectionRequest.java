package net.garmeren;

import concurrent.Cancellable;

import http.HttpConnection;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Cancellable, so a pending wait for a connection can be abandoned.
 */
public interface ConnectionRequest extends Cancellable {

    HttpConnection get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, ConnectionRequestTimeoutException;

}
