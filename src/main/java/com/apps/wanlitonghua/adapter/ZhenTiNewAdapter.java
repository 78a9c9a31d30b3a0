/*
 * Shows a ListView that mixes two kinds of rows, chosen by each IndexBean's type. Type 0 is a
 * plain heading showing the bean's title, and type 1 is a titled row holding a NoScrollGridView
 * whose cells come from the bean's own data list. Tapping a grid cell takes the "id" entry of that
 * cell's map, passes it through Tools.isNull, and hands it under the key "id" to ActivitySkipUtil
 * to open ExamActivity. getItemViewType and getViewTypeCount together let the ListView recycle a
 * row only into a row of the same kind, which keeps the tag casts in getView valid.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.bean.IndexModel;
import com.apps.wanlitonghua.custom.NoScrollGridView;
import com.apps.wanlitonghua.ui.ExamActivity;
import com.apps.wanlitonghua.util.ActivitySkipUtil;
import com.apps.wanlitonghua.util.L;
import com.apps.wanlitonghua.util.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhenTiNewAdapter extends BaseAdapter {
    private Context context;
    private List<IndexModel.IndexBean> dataList;
    private LayoutInflater layoutInflater;

    public ZhenTiNewAdapter(Context context, List<IndexModel.IndexBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Clears and refills the list given to the constructor, then asks for a redraw; null input is
     * ignored.
     */
    public void addRes(List<IndexModel.IndexBean> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (dataList != null && dataList.size() > 0) ? dataList.size() : 0;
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
        final IndexModel.IndexBean bean = dataList.get(i);
        // Each case inflates its own layout and holder, so a recycled view of one kind is never
        // cast to the other kind's holder as long as types stay 0 or 1.
        switch (getItemViewType(i)) {
            case 0:
                L.i("main","==========");
                ViewHolder viewHolder = null;
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.group_list_item_tag, null);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                viewHolder.group_list_item_text.setText(bean.getTitle());
                break;
            case 1:
                GridViewHolder gridViewHolder = null;
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.group_list_item, null);
                    gridViewHolder = new GridViewHolder(view);
                    view.setTag(gridViewHolder);
                } else {
                    gridViewHolder = (GridViewHolder) view.getTag();
                }
                gridViewHolder.nianfen.setText(bean.getTitle());
                // A fresh grid adapter is built on every bind, including for recycled rows, so the
                // grid always shows the current bean's cells.
                ZhenTiGridAdapter gridAdapter = new ZhenTiGridAdapter(context,bean.getDataList());
                gridViewHolder.gridView.setAdapter(gridAdapter);
                gridViewHolder.nianfen.setText(bean.getTitle());
                // The listener is replaced on each bind and captures this bean, so position
                // indexes into the bean now shown in the row; tapping the third cell reads
                // bean.getDataList().get(2).
                gridViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        Map paper = bean.getDataList().get(position);
                        HashMap<String,String> map = new HashMap<>();
                        map.put("id", Tools.isNull(paper.get("id")));
                        ActivitySkipUtil.skipAnotherForActivity(context, ExamActivity.class,map);
                    }
                });

                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getType() can return, because getView handles only 0 and 1.
        return 2;
    }

    public int getItemViewType(int position) {
        L.i("main","dataList.get(position).getType()"+dataList.get(position).getType());
        return dataList.get(position).getType();
    }


    class ViewHolder {
        TextView group_list_item_text;


        public ViewHolder(View view) {
            group_list_item_text = view
                    .findViewById(R.id.group_list_item_text);
        }

    }

    class GridViewHolder {
        TextView nianfen;
        public NoScrollGridView gridView;
        public GridViewHolder(View view) {
            nianfen = view.findViewById(R.id.nianfen);
            gridView = view.findViewById(R.id.gridview);

        }

    }

}
