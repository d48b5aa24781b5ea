/*
 * HttpCall adapts a loopj text response to the app's HttpResultListener. HttpHelper creates one
 * per request, attaches the loopj RequestHandle, and registers it as an xUtils HttpHandler so it
 * can be cancelled. Once cancel has run, both callbacks drop the result.
 */
package com.alvelix.runquick.utils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * One request sent by HttpHelper. loopj delivers its reply here on the main thread, decoded as
 * UTF-8, and this passes it on to the listener unless the request has been cancelled.
 */
class HttpCall extends TextHttpResponseHandler implements HttpHandler {

    private final int code;
    private final HttpResultListener listener;
    /**
     * cancelled is set by cancel and checked first in both callbacks, so a reply that arrives
     * after cancellation is not passed on.
     */
    private boolean cancelled;
    /**
     * requestHandle is assigned by HttpHelper after post returns. It stays null on the offline
     * path, which is why cancel checks it.
     */
    RequestHandle requestHandle;

    HttpCall(int code, HttpResultListener listener) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        if (cancelled)
            return;
        ResponseInfo response = new ResponseInfo();
        response.result = body;
        listener.onSuccess(code, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        if (cancelled)
            return;
        // msg prefers the throwable's message and otherwise falls back to the status, so it is
        // never null. For example, status 500 with no message gives "HTTP 500".
        String msg = error != null && error.getMessage() != null ? error.getMessage() : "HTTP " + statusCode;
        // Any other throwable is wrapped, so the listener always receives an HttpException.
        listener.onFailure(code, error instanceof HttpException ? (HttpException) error : new HttpException(msg, error), msg);
    }
}
