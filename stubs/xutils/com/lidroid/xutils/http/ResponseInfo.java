package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils' ResponseInfo (xUtils isn't served): the reply to one request, its body
 * (a String) in result.
 */
public class ResponseInfo {

    /**
     * Object here, while xUtils' generic ResponseInfo<T> types it T.
     */
    public Object result;
}
