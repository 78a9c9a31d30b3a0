/*
 * Fills live class rows with the title, the start time, "主讲：" followed by the presenter, and the
 * teacher's image loaded into zhibo_teacher_img through the base class's image loader.
 * useImageLoader runs in the constructor, because displayImage needs the loader set up before the
 * first row is bound.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.NewIndex;

import java.util.List;

/**
 * 首页直播课堂：主讲老师头像、标题、开课时间和主讲人
 */
public class HomeZhiboAdapter extends BaseListAdapter<NewIndex.LiveClassBean> {

    public HomeZhiboAdapter(Context context, List<NewIndex.LiveClassBean> list) {
        super(context, list, R.layout.item_home_zhibo);
        useImageLoader();
    }

    @Override
    protected void bind(View view, int position, NewIndex.LiveClassBean item) {
        ((TextView) view.findViewById(R.id.zhibo_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.zhibo_time)).setText(item.getStartTime());
        ((TextView) view.findViewById(R.id.zhibo_teacher)).setText("主讲：" + item.getZhujiang());
        displayImage(item.getTeacherimg(), (ImageView) view.findViewById(R.id.zhibo_teacher_img));
    }
}
