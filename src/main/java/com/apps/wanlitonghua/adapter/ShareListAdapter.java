/*
 * Binds each shareable course row. Glide loads the large picture, and the title, the ¥ price and
 * the commission, prefixed with 分享赚 ¥, are set as text.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.FenXiangLieBiaoModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the shareable courses: picture, title, price and the commission a share earns.
 */
public class ShareListAdapter extends BaseListAdapter<FenXiangLieBiaoModel.DataBean> {

    public ShareListAdapter(Context context, List<FenXiangLieBiaoModel.DataBean> dataList) {
        super(context, dataList, R.layout.item_share_list);
    }

    @Override
    protected void bind(View view, int i, FenXiangLieBiaoModel.DataBean course) {
        // Glide.with(context) ties the request to the adapter's context; the ImageView is looked
        // up again on each bind.
        Glide.with(context).load(course.getLargePicture()).into((ImageView) view.findViewById(R.id.share_img));
        ((TextView) view.findViewById(R.id.share_title)).setText(course.getTitle());
        ((TextView) view.findViewById(R.id.share_price)).setText("¥" + course.getPrice());
        ((TextView) view.findViewById(R.id.share_yongjin)).setText("分享赚 ¥" + course.getYongjin());
    }
}
