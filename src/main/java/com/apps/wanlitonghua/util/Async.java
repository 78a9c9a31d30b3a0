package com.apps.wanlitonghua.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求：路径相对于 Constant.BASE_URL
 */
public class Async {
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(15000);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(Constant.BASE_URL + url, params, handler);
    }

    public static void post2(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(Constant.BASE_URL + url, params, handler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(Constant.BASE_URL + url, params, handler);
    }
}
