package net.garmeren;

import context.HttpContext;

import http.HttpResponse;

public interface KeepAliveStrategy {

    /**
     * Returns how long this connection may stay idle after the given response.
     */
    long getKeepAliveDuration(HttpResponse response, HttpContext context);

}
