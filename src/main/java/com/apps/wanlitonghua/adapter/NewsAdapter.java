/*
 * Lists announcements by title and date, using an ArrayAdapter over News items. getView inflates
 * the given layout only when no reusable view is offered and caches the two text views in a
 * ViewHolder stored as the view's tag. Both texts are set again on every call.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.News;

import java.util.List;

/**
 * 公告列表：标题和日期
 */
public class NewsAdapter extends ArrayAdapter<News> {
    /**
     * The layout resource given to the constructor, inflated for each new row.
     */
    private int resource;

    public NewsAdapter(Context context, int resource, List<News> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        News item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.news_item_title);
            viewHolder.time = convertView.findViewById(R.id.news_item_time);
            convertView.setTag(viewHolder);
        } else {
            // Reused row: its tag is the ViewHolder set when this adapter inflated it.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(item.getTitle());
        viewHolder.time.setText(item.getTime());
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView time;
    }
}
