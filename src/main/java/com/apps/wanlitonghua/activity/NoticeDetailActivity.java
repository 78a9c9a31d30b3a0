/*
 * Shows the detail of one message. onCreate puts the token and user id into params and hands them,
 * with the path "my/notice", to the static showDetail. NewsDetailActivity also uses showDetail. It
 * adds the intent's "id" extra, posts the request, and on a 200 reply with success flag 1 fills
 * the title, time and content views found in the calling activity's layout.
 */
package com.apps.wanlitonghua.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.NoticeDetailModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

/**
 * 消息详情：extra id
 */
public class NoticeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        setTitle("消息详情");
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        showDetail(this, "my/notice", params);
    }

    /** 按 extra id 从 path 取回详情，填进 activity 的标题、时间和正文 */
    static void showDetail(final Activity activity, String path, RequestParams params) {
        // The views are looked up before the request so the handler can close over them; the
        // caller must already have set a layout containing these three ids.
        final TextView title = activity.findViewById(R.id.title);
        final TextView time = activity.findViewById(R.id.time);
        final TextView content = activity.findViewById(R.id.content);
        // The id is added into the caller's params, so any values the caller put there are sent
        // along with it.
        params.put("id", activity.getIntent().getStringExtra("id"));
        Async.post(path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    NoticeDetailModel result = new Gson().fromJson(new String(responseBody), NoticeDetailModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        title.setText(result.getData().getTitle());
                        time.setText(result.getData().getTime());
                        // Html.fromHtml turns the server's markup into styled text for the
                        // TextView.
                        content.setText(Html.fromHtml(Tools.isNull(result.getData().getContent())));
                    } else {
                        // Uses the application context, because the toast is shown from the
                        // callback after the request completes.
                        Toasty.normal(activity.getApplicationContext(), result.getError()).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
