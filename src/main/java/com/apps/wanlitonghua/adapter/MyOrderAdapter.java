package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.MyOrderModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the order list: picture, title, state, time and price.
 */
public class MyOrderAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderModel.DataBean> dataList;
    private LayoutInflater layoutInflater;

    public MyOrderAdapter(Context context, List<MyOrderModel.DataBean> dataList) {
        this.context = context;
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
        MyOrderModel.DataBean order = dataList.get(i);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_my_order, viewGroup, false);
        }
        Glide.with(context).load(order.getLargePicture()).into((ImageView) view.findViewById(R.id.order_img));
        ((TextView) view.findViewById(R.id.order_title)).setText(order.getTitle());
        ((TextView) view.findViewById(R.id.order_status)).setText("paid".equals(order.getStatus()) ? "已支付" : "待支付");
        ((TextView) view.findViewById(R.id.order_time)).setText(order.getCreatedTime());
        ((TextView) view.findViewById(R.id.order_price)).setText("¥" + order.getPrice());
        return view;
    }
}
