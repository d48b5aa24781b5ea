/*
 * HttpHelper posts form requests through one shared loopj client and routes each reply to an
 * HttpCall. sendRequest builds the call and registers it with MyApplication under the activity
 * that was in front when this helper was created. It then either posts the request or, when
 * offline, fails it at once. owner is read only once, so a helper keeps tagging its requests with
 * the screen it was made on.
 */
package com.alvelix.runquick.utils;

import android.app.Activity;
import android.content.Context;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends the app's requests to the backend: a form POST to AppConfig.baseUrl + path, answered on
 * the main thread through an HttpResultListener.
 */
public class HttpHelper {

    /**
     * The client is static, so every HttpHelper shares one loopj client and its thread pool.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        /**
         * loopj hands every request the client's one HttpContext, where HttpClient keeps the
         * request's connection: two requests at once would then use each other's. Each gets its
         * own context over the shared one.
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    /**
     * The screen that made this helper: its requests are cancelled when it is destroyed.
     */
    private final Activity owner = MyApplication.frontActivity;

    /**
     * POSTs params (null for none) to AppConfig.baseUrl + path. The listener gets code back with
     * the result, unless the request has been cancelled first.
     */
    public void sendRequest(int code, HttpResultListener listener, String path, RequestParams params) {
        // The call is registered under owner before anything is sent, on both the online and the
        // offline path.
        HttpCall call = new HttpCall(code, listener);
        MyApplication.registerHttpHandler(call, owner);
        // Connectivity is checked first, so an offline request fails without going through the
        // client.
        if (NetworkUtils.isNetworkConnected(MyApplication.getAppContext())) {
            // post returns at once, and the handle is kept on the call so that cancel can abort
            // the running request.
            call.requestHandle = client.post(AppConfig.baseUrl + path, params, call);
        } else {
            // Sent through loopj's handler as well, so this failure too arrives on the main thread.
            call.sendFailureMessage(0, null, null, new HttpException("无0", null));
        }
    }
}
