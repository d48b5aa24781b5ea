package com.alvelix.runquick.utils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Receives the result of a request sent with HttpHelper, on the main thread. requestCode is the
 * code the request was sent with.
 */
public interface HttpResultListener {

    /**
     * response.result holds the reply body as a String.
     */
    void onSuccess(int requestCode, ResponseInfo response);

    /**
     * msg is never null: "无0" when there is no network, otherwise what went wrong.
     */
    void onFailure(int requestCode, HttpException error, String msg);
}
