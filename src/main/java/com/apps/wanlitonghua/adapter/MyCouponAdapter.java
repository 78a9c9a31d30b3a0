package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.MyCouponModel;

import java.util.List;

/**
 * Rows of the coupon list: value, title and the last day of use.
 */
public class MyCouponAdapter extends BaseAdapter {
    private List<MyCouponModel.CouponsBeanX.CouponsBean> dataList;
    private LayoutInflater layoutInflater;

    public MyCouponAdapter(Context context, List<MyCouponModel.CouponsBeanX.CouponsBean> dataList) {
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    /** Replaces the rows (the list is the caller's, shared by reference). */
    public void addRes(List<MyCouponModel.CouponsBeanX.CouponsBean> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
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
        MyCouponModel.CouponsBeanX.CouponsBean coupon = dataList.get(i);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_my_coupon, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.coupon_value)).setText("¥" + coupon.getValue());
        ((TextView) view.findViewById(R.id.coupon_title)).setText(coupon.getTitle());
        ((TextView) view.findViewById(R.id.coupon_time)).setText("有效期至 " + coupon.getEndTime());
        return view;
    }
}
