/*
 * Fills hot course grid cells with the title, the price after "¥", the buyer count after "已购：",
 * and the large picture loaded into book_img through the base class's image loader. A price of 99
 * reads "¥99". The constructor calls useImageLoader, so displayImage has a loader before the first
 * cell is bound.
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
 * 首页热门推荐：封面、标题、价格和已购人数
 */
public class HomeRemenAdapter extends BaseListAdapter<NewIndex.HotClassBean> {

    public HomeRemenAdapter(Context context, List<NewIndex.HotClassBean> list) {
        super(context, list, R.layout.fragment_index_listview_zigezheng_gridview_item);
        useImageLoader();
    }

    @Override
    protected void bind(View view, int position, NewIndex.HotClassBean item) {
        ((TextView) view.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.price)).setText("¥" + item.getPrice());
        ((TextView) view.findViewById(R.id.sale_num)).setText("已购：" + item.getStudentNum());
        displayImage(item.getLargePicture(), (ImageView) view.findViewById(R.id.book_img));
    }
}
