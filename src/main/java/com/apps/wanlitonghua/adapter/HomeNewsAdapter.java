/*
 * Fills home news rows with title and time text, and loads the thumbnail URL into home_news_img
 * through the base class's image loader. The constructor calls useImageLoader before any row is
 * bound, which displayImage needs.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.News;

import java.util.List;

/**
 * 首页考点资讯：缩略图、标题和日期
 */
public class HomeNewsAdapter extends BaseListAdapter<News> {

    public HomeNewsAdapter(Context context, List<News> list) {
        super(context, list, R.layout.item_home_news);
        useImageLoader();
    }

    @Override
    protected void bind(View view, int position, News item) {
        ((TextView) view.findViewById(R.id.home_news_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.home_news_time)).setText(item.getTime());
        displayImage(item.getThumb(), (ImageView) view.findViewById(R.id.home_news_img));
    }
}
