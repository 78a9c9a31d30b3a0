package com.apps.wanlitonghua.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.activity.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * One share record: its title and the QR code of its link. The title-bar share button shares the
 * record again; its id is the inviteId of course/share/detail.
 */
public class ShareJlDActivity extends BaseActivity implements View.OnClickListener {

    private String id;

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
        ShareListActivity.geturl(this, id);
    }
}
