package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.News;

import java.util.List;

/**
 * 首页通知公告：标题和日期。列表由调用方持有并刷新
 */
public class HomeNoticeAdapter extends BaseAdapter {
    private Context context;
    private List<News> list;

    public HomeNoticeAdapter(Context context, List<News> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.news_item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        News news = list.get(position);
        viewHolder.title.setText(news.getTitle());
        viewHolder.time.setText(news.getTime());
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView time;
    }
}
