/*
 * Feeds a RecyclerView with a shipment's tracking steps. Each step's text and time fill the two
 * text views of a TimeLineViewHolder inflated from item_timeline. The list is held by reference,
 * so changes to it show only after the caller notifies the adapter.
 */
package com.apps.wanlitonghua.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.LogisticsDetailModel;
import com.apps.wanlitonghua.holder.TimeLineViewHolder;

import java.util.List;

/**
 * The tracking steps of a shipment, one timeline row each.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
    private List<LogisticsDetailModel.NwuliuBean> dataList;

    public TimeLineAdapter(List<LogisticsDetailModel.NwuliuBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeLineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        // getContext() here is the step's description field, not an Android Context.
        holder.wuliu_title.setText(dataList.get(position).getContext());
        holder.wuliu_time.setText(dataList.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView can be set up before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }
}
