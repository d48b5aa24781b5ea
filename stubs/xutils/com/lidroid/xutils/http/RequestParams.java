package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils' RequestParams (xUtils isn't served): the form fields of one POST.
 * It keeps them in loopj's RequestParams, which HttpHelper hands to AsyncHttpClient as they are
 * (sent form-encoded in UTF-8).
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    /**
     * Adds a form field; a null value is sent as an empty one.
     */
    public void addBodyParameter(String name, String value) {
        put(name, value == null ? "" : value);
    }
}
