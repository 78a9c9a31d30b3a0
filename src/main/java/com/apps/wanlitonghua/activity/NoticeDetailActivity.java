package com.apps.wanlitonghua.activity;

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

    private TextView title;
    private TextView time;
    private TextView content;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        setTitle("消息详情");
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
        RequestParams params = new RequestParams();
        params.put("token", Constant.token);
        params.put("userId", Constant.uid);
        params.put("id", getIntent().getStringExtra("id"));
        Async.post("my/notice", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    NoticeDetailModel result = gson.fromJson(new String(responseBody), NoticeDetailModel.class);
                    if (1 == Tools.isIntNull(result.getSuccess())) {
                        title.setText(result.getData().getTitle());
                        time.setText(result.getData().getTime());
                        content.setText(Html.fromHtml(Tools.isNull(result.getData().getContent())));
                    } else {
                        Toasty.normal(getApplicationContext(), result.getError()).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
