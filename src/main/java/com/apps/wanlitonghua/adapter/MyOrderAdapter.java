/*
 * Binds each order row for the shared list adapter base. The picture goes through Glide, and the
 * title, state, creation time and price go into the text views of item_my_order.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.MyOrderModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the order list: picture, title, state, time and price.
 */
public class MyOrderAdapter extends BaseListAdapter<MyOrderModel.DataBean> {

    public MyOrderAdapter(Context context, List<MyOrderModel.DataBean> dataList) {
        super(context, dataList, R.layout.item_my_order);
    }

    /**
     * Binds one row. Glide loads the picture into order_img with the adapter's context. The status
     * reads 已支付 only for the exact string "paid" and 待支付 for anything else, including null,
     * because equals is called on the literal. The price gets a ¥ prefix.
     */
    @Override
    protected void bind(View view, int i, MyOrderModel.DataBean order) {
        Glide.with(context).load(order.getLargePicture()).into((ImageView) view.findViewById(R.id.order_img));
        ((TextView) view.findViewById(R.id.order_title)).setText(order.getTitle());
        ((TextView) view.findViewById(R.id.order_status)).setText("paid".equals(order.getStatus()) ? "已支付" : "待支付");
        ((TextView) view.findViewById(R.id.order_time)).setText(order.getCreatedTime());
        ((TextView) view.findViewById(R.id.order_price)).setText("¥" + order.getPrice());
    }
}
