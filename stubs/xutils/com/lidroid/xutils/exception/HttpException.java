package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils' HttpException (xUtils isn't served): why a request failed.
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
