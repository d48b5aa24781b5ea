package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils' HttpHandler (xUtils isn't served): a request under way. Once cancelled it
 * reports no result.
 */
public interface HttpHandler {

    void cancel();
}
