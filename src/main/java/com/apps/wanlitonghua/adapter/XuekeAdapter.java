package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LessonModel;

import java.util.List;

/**
 * Rows of the 学科 (subject) drop-down of the course list; the checked row is highlighted.
 */
public class XuekeAdapter extends BaseAdapter {

    private Context context;
    private List<LessonModel.InfoLessonBean.FeileiOneBean.FeileitwoBean> list;
    private int checkItemPosition = -1;

    public XuekeAdapter(Context context, List<LessonModel.InfoLessonBean.FeileiOneBean.FeileitwoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lesson_filter, parent, false);
        }
        TextView text = convertView.findViewById(R.id.text);
        text.setText(list.get(position).getName());
        text.setTextColor(context.getResources().getColor(position == checkItemPosition ? R.color.tab_sel_color : R.color.filter_text_color));
        return convertView;
    }
}
