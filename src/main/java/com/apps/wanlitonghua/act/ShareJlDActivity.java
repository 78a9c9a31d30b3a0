package com.apps.wanlitonghua.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.apps.wanlitonghua.model.SharejlModel;
import com.apps.wanlitonghua.util.Async;
import com.apps.wanlitonghua.util.Tools;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * One share record: its title and the QR code of its link. The title-bar share button shares the
 * record again; its id is the inviteId of course/share/detail.
 */
public class ShareJlDActivity extends BaseActivity implements View.OnClickListener {

    private String id;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_jl_d);
        setTitle("分享详情");
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.share_title)).setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("qrcode")).into((ImageView) findViewById(R.id.qrcode));
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("inviteId", id);
        Async.post("course/share/detail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    SharejlModel shareinfo = gson.fromJson(new String(responseBody), SharejlModel.class);
                    if (Tools.isIntNull(shareinfo.getSuccess()) == 1) {
                        ShareListActivity.share(ShareJlDActivity.this, shareinfo.getSharedetail());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
