package net.garmeren;

import org.apache.http.protocol.HttpContext;

import org.apache.http.HttpResponse;

/**
 * Returns a keep-alive duration derived from a response and its context.
 */
public interface KeepAliveStrategy {

    long getKeepAliveDuration(HttpResponse response, HttpContext context);

}
