/*
 * Fills each coupon row with the value after "¥", the title, and "有效期至 " followed by the end time,
 * so a coupon worth 20 reads "¥20". No images are shown, so the base class's image loader is never
 * set up here.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.MyCouponModel;

import java.util.List;

/**
 * Rows of the coupon list: value, title and the last day of use.
 */
public class MyCouponAdapter extends BaseListAdapter<MyCouponModel.CouponsBeanX.CouponsBean> {

    public MyCouponAdapter(Context context, List<MyCouponModel.CouponsBeanX.CouponsBean> dataList) {
        super(context, dataList, R.layout.item_my_coupon);
    }

    @Override
    protected void bind(View view, int i, MyCouponModel.CouponsBeanX.CouponsBean coupon) {
        ((TextView) view.findViewById(R.id.coupon_value)).setText("¥" + coupon.getValue());
        ((TextView) view.findViewById(R.id.coupon_title)).setText(coupon.getTitle());
        ((TextView) view.findViewById(R.id.coupon_time)).setText("有效期至 " + coupon.getEndTime());
    }
}
