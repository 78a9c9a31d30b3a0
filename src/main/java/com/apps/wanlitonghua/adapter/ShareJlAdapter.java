package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.FenXiangJl;

import java.util.List;

/**
 * Rows of the share records: title, clicks, earned commission and the day of the share.
 */
public class ShareJlAdapter extends BaseAdapter {
    private List<FenXiangJl.SharerecordsBean> dataList;
    private LayoutInflater layoutInflater;

    public ShareJlAdapter(Context context, List<FenXiangJl.SharerecordsBean> dataList) {
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    /** Appends one page to the rows (the list is the caller's, shared by reference). */
    public void addRes(List<FenXiangJl.SharerecordsBean> data) {
        if (data == null) {
            return;
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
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
        FenXiangJl.SharerecordsBean record = dataList.get(i);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_share_jl, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.share_jl_title)).setText(record.getTitle());
        ((TextView) view.findViewById(R.id.share_jl_click)).setText("点击 " + record.getClick());
        ((TextView) view.findViewById(R.id.share_jl_yongjin)).setText("佣金 ¥" + record.getYongjined());
        ((TextView) view.findViewById(R.id.share_jl_time)).setText(record.getCreatedTime());
        return view;
    }
}
