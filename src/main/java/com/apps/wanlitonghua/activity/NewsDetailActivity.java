/*
 * Shows a news item. The title and image come first from the launching intent's extras.
 * NoticeDetailActivity.showDetail then posts the intent's id to "news/detail" and, once the reply
 * arrives, fills the title, time and content views, replacing the title taken from the extra.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;

/**
 * 资讯详情：extras id、title、imgUrl；正文按 id 取回
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setTitle("资讯详情");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).into((ImageView) findViewById(R.id.news_img));
        // Starts from empty params, so only the id added inside showDetail is sent, with no token
        // or user id; the layout must contain the title, time and content ids.
        NoticeDetailActivity.showDetail(this, "news/detail", new RequestParams());
    }
}
