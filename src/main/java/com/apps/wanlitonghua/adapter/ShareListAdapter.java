package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.FenXiangLieBiaoModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the shareable courses: picture, title, price and the commission a share earns.
 */
public class ShareListAdapter extends BaseAdapter {
    private Context context;
    private List<FenXiangLieBiaoModel.DataBean> dataList;
    private LayoutInflater layoutInflater;

    public ShareListAdapter(Context context, List<FenXiangLieBiaoModel.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    /** Replaces the rows (the list is the caller's, shared by reference). */
    public void addRes(List<FenXiangLieBiaoModel.DataBean> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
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
        FenXiangLieBiaoModel.DataBean course = dataList.get(i);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_share_list, viewGroup, false);
        }
        Glide.with(context).load(course.getLargePicture()).into((ImageView) view.findViewById(R.id.share_img));
        ((TextView) view.findViewById(R.id.share_title)).setText(course.getTitle());
        ((TextView) view.findViewById(R.id.share_price)).setText("¥" + course.getPrice());
        ((TextView) view.findViewById(R.id.share_yongjin)).setText("分享赚 ¥" + course.getYongjin());
        return view;
    }
}
