/*
 * Shows one year's papers as grid cells, each bound from a raw Map rather than a typed bean.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.util.Tools;

import java.util.List;
import java.util.Map;

/**
 * 一个年份下的试卷 (每项 id、title)
 */
public class ZhenTiGridAdapter extends BaseListAdapter<Map> {

    public ZhenTiGridAdapter(Context context, List<Map> dataList) {
        super(context, dataList, R.layout.group_list_item_grid);
    }

    /**
     * Reads the value under the key "title" and passes it through Tools.isNull before display; the
     * id in the map is not used here.
     */
    @Override
    protected void bind(View view, int i, Map item) {
        ((TextView) view.findViewById(R.id.paper_title)).setText(Tools.isNull(item.get("title")));
    }
}
