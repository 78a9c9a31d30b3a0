/*
 * Passes the item_news layout and the caller's list to NewsAdapter and adds nothing else;
 * NewsAdapter takes the layout before the list.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.News;

import java.util.List;

/**
 * 首页通知公告：标题和日期，行同 NewsAdapter。列表由调用方持有并刷新
 */
public class HomeNoticeAdapter extends NewsAdapter {

    public HomeNoticeAdapter(Context context, List<News> list) {
        super(context, R.layout.item_news, list);
    }
}
