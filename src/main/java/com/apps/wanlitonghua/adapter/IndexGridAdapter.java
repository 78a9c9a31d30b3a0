/*
 * Fills each home category cell with the category's name and loads its icon URL into cate_icon. It
 * uses the base class's image loader, which the constructor sets up with useImageLoader before any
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
 * 首页分类格子：图标和名称
 */
public class IndexGridAdapter extends BaseListAdapter<NewIndex.CateBean> {

    public IndexGridAdapter(Context context, List<NewIndex.CateBean> list) {
        super(context, list, R.layout.item_index_grid);
        useImageLoader();
    }

    @Override
    protected void bind(View view, int position, NewIndex.CateBean item) {
        ((TextView) view.findViewById(R.id.cate_name)).setText(item.getName());
        displayImage(item.getIcon(), (ImageView) view.findViewById(R.id.cate_icon));
    }
}
