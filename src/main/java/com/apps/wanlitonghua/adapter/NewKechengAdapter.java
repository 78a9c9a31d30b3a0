/*
 * Binds each category course row: the title and a ¥ price as text, and the cover through the base
 * adapter's image loader rather than Glide.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.CateNewLessonResult;

import java.util.List;

/**
 * 分类页的课程列表：封面、标题和价格
 */
public class NewKechengAdapter extends BaseListAdapter<CateNewLessonResult.CateCourseBean> {

    public NewKechengAdapter(Context context, List<CateNewLessonResult.CateCourseBean> list) {
        super(context, list, R.layout.item_new_kecheng);
        // Called once here, before any row is bound, because bind passes each cover URL to
        // displayImage.
        useImageLoader();
    }

    /**
     * String concatenation turns a null price into the text "¥null" instead of throwing.
     */
    @Override
    protected void bind(View view, int position, CateNewLessonResult.CateCourseBean item) {
        ((TextView) view.findViewById(R.id.kecheng_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.kecheng_price)).setText("¥" + item.getPrice());
        displayImage(item.getListimg(), (ImageView) view.findViewById(R.id.kecheng_img));
    }
}
