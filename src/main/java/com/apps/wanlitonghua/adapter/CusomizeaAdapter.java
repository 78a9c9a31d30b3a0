/*
 * Renders chat messages from an ArrayAdapter of ChatBean, one row per message showing the sender's
 * nickname and the content. A new row is inflated from the layout id given to the constructor, and
 * its two TextViews are stored in a ViewHolder on the row's tag. Recycled rows reuse that holder
 * instead of searching the views again. Both texts are set on every call, so no text from a
 * recycled row remains.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.lanberio.bean.ChatBean;

import java.util.List;

/**
 * 课堂聊天列表：昵称和内容
 */
public class CusomizeaAdapter extends ArrayAdapter<ChatBean> {
    private int resource;

    public CusomizeaAdapter(Context context, int resource, List<ChatBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.cusomize_name);
            viewHolder.content = convertView.findViewById(R.id.cusomize_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(item.getNickname());
        viewHolder.content.setText(item.getContent());
        return convertView;
    }

    /**
     * Holds the two TextViews, found once per inflated row.
     */
    private class ViewHolder {
        TextView name;
        TextView content;
    }
}
