/*
 * Base for the API request classes: keeps the Handler that receives result Messages and gives each
 * request object its own HttpHelper.
 */
package com.alvelix.runquick.api;

import android.os.Handler;

import com.alvelix.runquick.utils.HttpHelper;
import com.alvelix.runquick.utils.HttpResultListener;

public abstract class BaseRequest implements HttpResultListener {

    protected Handler handler;

    protected HttpHelper dataHelper;

    public BaseRequest(Handler handler) {
        this.handler = handler;
        dataHelper = new HttpHelper();
    }

}
