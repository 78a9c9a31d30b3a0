package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LessonDetailItemModel;

import java.util.List;

/**
 * Timetable rows of the course detail screen: the lesson title and its time.
 */
public class LessonDetailAdapter extends BaseAdapter {

    private Context context;
    private List<LessonDetailItemModel> list;

    public LessonDetailAdapter(Context context, List<LessonDetailItemModel> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lesson_detail_list_item, parent, false);
        }
        LessonDetailItemModel item = list.get(position);
        ((TextView) convertView.findViewById(R.id.lesson_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.lesson_item_time)).setText(item.getStartTime() + "-" + item.getEndTime());
        return convertView;
    }
}
