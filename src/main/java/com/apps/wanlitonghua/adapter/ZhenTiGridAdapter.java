package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.util.Tools;

import java.util.List;
import java.util.Map;

/**
 * 一个年份下的试卷 (每项 id、title)
 */
public class ZhenTiGridAdapter extends BaseAdapter {
    private List<Map> dataList;
    private LayoutInflater layoutInflater;

    public ZhenTiGridAdapter(Context context, List<Map> dataList) {
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.group_list_item_grid, null);
        }
        ((TextView) view.findViewById(R.id.paper_title)).setText(Tools.isNull(dataList.get(i).get("title")));
        return view;
    }
}
