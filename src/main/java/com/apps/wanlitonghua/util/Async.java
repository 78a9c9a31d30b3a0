/*
 * Sends GET and POST requests through one shared client and joins each path to Constant.BASE_URL.
 * post and post2 make the same call. The client is built once, with a 15-second timeout and a
 * separate HTTP context for each request.
 */
package com.apps.wanlitonghua.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 网络请求：路径相对于 Constant.BASE_URL
 */
public class Async {
    private static AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets its own context over the shared one: requests in flight at once would
        // otherwise read each other's connection from it, and one already released fails the other.
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // BasicHttpContext takes the shared context as its parent. Attributes set on the
            // shared context stay readable, while attributes set during one request stay with that
            // request.
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    static {
        // The value is in milliseconds, so 15000 is 15 seconds, and it applies to both connecting
        // and waiting for the response.
        client.setTimeout(15000);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // The path is appended by plain string joining. For example, with a BASE_URL that ends in
        // '/', the path "my/orders" follows it directly, and a leading '/' on the path would
        // double the slash.
        client.post(Constant.BASE_URL + url, params, handler);
    }

    public static void post2(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(Constant.BASE_URL + url, params, handler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(Constant.BASE_URL + url, params, handler);
    }
}
