/*
 * Wraps one shared OkHttpClient in a singleton. The asynchronous get, post and postJson go through
 * doResult and report on OkHttp's dispatcher threads. The synchronous getSyn and postSyn go
 * through doSynTask and report on the calling thread before returning. The client has a fixed pool
 * of five threads, ten concurrent requests at most (five per host), short timeouts and no
 * automatic retry on connection failure. Most requests carry a User-Agent built from the package,
 * SDK build fields, the room id and the native version.
 */
package com.lanberio.util;

import com.lanberio.common.DBYHelper;
import com.lanberio.live.DBYSDK;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String SEPARATE=";";
    private static final String APP_PACKNAME = "AppPackage/";
    private static final String SDK_VERSION = "AndroidSdkVersion/";
    private static final String SDK_BUILDTIME = "AndroidBuildTime/";
    private static final String SDK_GIT_COMMITID = "AndroidGitCommitId/";
    private static final String SDK_GIT_BRANCH = "AndroidGitBranch/";
    private static final String ROOMID = "RoomId/";
    private static final String JOIN_ROOM = "JoinRoomType/";
    //user-agent
    public static final String USER_AGENT = "User-Agent";

    /**
     * The most recent synchronous call, kept so closeDownLoadTask can cancel it; every doSynTask
     * caller overwrites it.
     */
    private Call startDownCall;

    private static class OkhttpUtilsHolder {
        private static OkhttpUtils instance = new OkhttpUtils();
    }

    public static OkhttpUtils getInstance() {
        if (OkhttpUtilsHolder.instance == null) {
            synchronized (OkhttpUtilsHolder.instance) {
                if (OkhttpUtilsHolder.instance == null) {
                    OkhttpUtilsHolder.instance = new OkhttpUtils();
                }
            }
        }
        return OkhttpUtilsHolder.instance;
    }

    private OkHttpClient mOkHttpClient;

    private OkhttpUtils() {

        // Five fixed threads and a bounded queue of 64; when that queue is full, the oldest
        // waiting task is dropped without running.
        ExecutorService executorService = new ThreadPoolExecutor(5, 5, 5, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardOldestPolicy());
        //核心线程能同时执行的任务,同一个host最大的请求数,主要控制了客户端加载网络的请求总数
        Dispatcher dispatcher = new Dispatcher(executorService);
        // Calls beyond 10 in total, or beyond 5 for one host, wait in the dispatcher's own queue;
        // so at most ten reach the executor, five running and the rest queued.
        dispatcher.setMaxRequests(10);
        dispatcher.setMaxRequestsPerHost(5);
        //连接池，池子大小
        //keepAlive 多个ip的连接池的时间和保持5个闲置线程，需小于网络服务器的keepalive
        
        mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(8L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(new ConnectionPool(5, 1L, TimeUnit.SECONDS))
                .build();

    }

    /**
     * 异步get请求
     *
     * @param url
     * @param callback
     */
    public void get(String url, final ResultCallback callback) {
        Request request = new Request.Builder()
                .removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, getUserAgent())
                .url(url)
                .build();
        doResult(callback , request);
    }





    /**
     * 同步get请求
     *
     * @param url
     * @return
     */
    public Response getSyn(String url) {
        // Returns null when execute throws an IOException; a non-null Response belongs to the
        // caller, who must close it.
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response=null;
        try {
            response = mOkHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 主要用于获取认证信息使用
     *
     * @param url
     * @param callback
     */
    public void getSyn(final String url, final ResultCallback callback) {
        // No custom User-Agent is added to this request, unlike the builders used by get, post and
        // postJson.
        Request request = new Request.Builder()
                .url(url)
                .build();
        // doget set to true makes doSynTask pass the Response itself, and it stays open only until
        // onSuccess returns.
        doSynTask(request, callback, true);
    }

    /**
     * 关闭下载任务
     */
    public void closeDownLoadTask() {
        // Cancels the last synchronous call and then every queued and running call of the shared
        // client, including calls started by unrelated features.
        if (startDownCall != null) {
            startDownCall.cancel();
            startDownCall = null;
        }
        if(mOkHttpClient != null && mOkHttpClient.dispatcher() != null){
            mOkHttpClient.dispatcher().cancelAll();
        }
    }


    public void closeAllRequest() {
            // Does the dispatcher part of closeDownLoadTask only; startDownCall keeps its
            // reference.
            mOkHttpClient.dispatcher().cancelAll();
    }
    /**
     * 异步post请求
     *
     * @param url
     * @param callback
     */
    public void post(String url, FormBody body, final ResultCallback callback) {
        Request request;
        // Without a body the builder's default method applies, so the request is a plain GET with
        // no custom User-Agent.
        if (body == null) {
            request = new Request.Builder()
                    .url(url)
                    .build();
        } else {
            request = new Request.Builder()
                    .removeHeader(USER_AGENT)
                    .addHeader(USER_AGENT, getUserAgent())
                    .url(url)
                    .post(body)
                    .build();

        }
        doResult(callback, request);
    }


    private void doSynTask( Request request, ResultCallback callback, boolean doget) {
        Response response = null;
        try {
            // The call is kept in a local: another thread may replace startDownCall meanwhile.
            Call call = mOkHttpClient.newCall(request);
            startDownCall = call;
            response = call.execute();
            // A status outside 200-299 reaches onFail as an IOException whose message is the
            // response's toString text.
            if (response == null || !response.isSuccessful()) {
                if (callback != null && response != null) {
                    callback.onFail(new IOException(response.toString()));
                }
            } else {
                if (callback != null ) {
                    // doget false reads the whole body into a String; true passes the Response,
                    // which the finally block closes.
                    if(!doget){
                        callback.onSuccess(response.body().string());
                    }else {
                        callback.onSuccess(response);
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is caught here; any other exception, including one thrown by the
            // callback, reaches the caller after the response is closed.
            if (callback != null) {
                callback.onFail(e);
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * 同步post请求
     *
     * @param url
     * @param body
     * @param callback
     */
    public void postSyn(String url, FormBody body, final ResultCallback callback) {
        Request postRequest;
        if (body == null) {
            postRequest = new Request.Builder()
                    .url(url)
                    .build();
        } else {
            postRequest = new Request.Builder()
                    .removeHeader(USER_AGENT)
                    .addHeader(USER_AGENT, getUserAgent())
                    .url(url)
                    .post(body)
                    .build();

        }
        doSynTask(postRequest,callback,false);
    }

    /**
     * 异步post 传递json字符串
     *
     * @param url
     * @param json
     * @param callback
     */
    public void postJson(String url, String json, final ResultCallback callback) {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, getUserAgent())
                .url(url)
                .post(body)
                .build();
        doResult(callback, request);
    }

    /**
     * user-agent 获取
     * @return
     */
    public static String getUserAgent() {
        // Result looks like
        // AppPackage/pkg;AndroidSdkVersion/...;AndroidBuildTime/...;AndroidGitCommitId/...;
        // followed by RoomId/id; when a room is set, and then the native version with no trailing
        // separator.
        StringBuilder userAgent = new StringBuilder();
        userAgent.append(APP_PACKNAME).append(DBYHelper.packagename).append(SEPARATE).
                append(SDK_VERSION).append("2.5.9.3").append(SEPARATE).
                append(SDK_BUILDTIME).append("20191011101113").append(SEPARATE).
                append(SDK_GIT_COMMITID).append("5ac8350ca01f8e12ef2f3ea40ac8dbbe59903309").append(SEPARATE)
                .append(getsdkUA());
        return userAgent.toString();
    }

    private static String getsdkUA(){
        StringBuilder ua = new StringBuilder();
        if(DBYSDK.getInstance().getRoomId()!=null){
            ua.append(ROOMID).append(DBYSDK.getInstance().getRoomId()).append(SEPARATE);
        }
        ua.append(DBYSDK.getInstance().getCppVersion());
        return ua.toString();
    }


    /** 处理请求结果信息
     * @param callback 结果回调
     * @param request
     */
    private void doResult(final ResultCallback callback, Request request) {
        // Both callbacks run on the dispatcher's executor threads, not the Android main thread, so
        // callers must switch threads before touching views.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failcallback(callback, e);
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String message = response.message();
                    // A non-2xx status reaches onFail as a RuntimeException whose message is just
                    // the code, for example "404".
                    if (response.isSuccessful()) {
                        // The URL path picks the payload: paths containing
                        // ONLINE_PLAY_BACK_LAST_NAME get the Response object, the others get the
                        // body text. Since finally closes the response, the callback must read it
                        // before it returns.
                        String path = response.request().url().url().getPath();
                        //如果是回放播放地址
                        if (path.contains(Constants.ONLINE_PLAY_BACK_LAST_NAME)) {
                            successCallback(callback,response);
                        } else {
                            successCallback(callback, message, response.body().string());
                        }
                    } else {
                        //服务器返回异常错误数值
                        failcallback(callback, new RuntimeException("" + response.code()));
                    }
                } catch (IOException e) {
                    // The body could not be read, e.g. a read timeout after the status line.
                    failcallback(callback, e);
                } catch (Exception e) {
                    // Other exceptions, including ones thrown by the callback, are only printed,
                    // and onFail is not called for them.
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 失败回调
     * @param callback
     * @param e
     */
    private void failcallback(final ResultCallback callback, final Exception e) {
        // The asynchronous methods need a non-null callback; unlike doSynTask, nothing on this
        // path checks it for null.
        callback.onFail(e);
    }

    /**
     * 成功回调
     *
     * @param result
     * @param callback
     */
    private void successCallback(final ResultCallback callback, final String message, final String result) {
        // The HTTP reason phrase in message is not passed on; only the body text reaches the
        // callback.
        callback.onSuccess(result);
    }

    private void successCallback(final ResultCallback callback,final Response response) {
        callback.onSuccess(response);
    }


    /**
     * This class calls it through raw types, so T is never checked: depending on the path, a
     * String or a Response arrives, and the caller's T must match that path.
     */
    public interface ResultCallback<T> {

        void onSuccess(T data);

        void onFail(Exception e);
    }

    /**
     * Empty implementation for callers that want to ignore both the result and the error.
     */
    public static class DefaultResultCallback<T> implements ResultCallback<T> {
        @Override
        public void onSuccess(T data) {

        }

        @Override
        public void onFail(Exception e) {

        }
    }
}
