package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.FenXiangJl;

import java.util.List;

/**
 * Rows of the share records: title, clicks, earned commission and the day of the share.
 */
public class ShareJlAdapter extends BaseListAdapter<FenXiangJl.SharerecordsBean> {

    public ShareJlAdapter(Context context, List<FenXiangJl.SharerecordsBean> dataList) {
        super(context, dataList, R.layout.item_share_jl);
    }

    /** Appends one page to the rows (the list is the caller's, shared by reference). */
    @Override
    public void addRes(List<FenXiangJl.SharerecordsBean> data) {
        if (data == null) {
            return;
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View view, int i, FenXiangJl.SharerecordsBean record) {
        ((TextView) view.findViewById(R.id.share_jl_title)).setText(record.getTitle());
        ((TextView) view.findViewById(R.id.share_jl_click)).setText("点击 " + record.getClick());
        ((TextView) view.findViewById(R.id.share_jl_yongjin)).setText("佣金 ¥" + record.getYongjined());
        ((TextView) view.findViewById(R.id.share_jl_time)).setText(record.getCreatedTime());
    }
}
