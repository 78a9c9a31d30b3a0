package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.SubjectModel;
import com.apps.wanlitonghua.util.Tools;

import java.util.List;

/**
 * 题库分类：名称、所属考试 (yijiName)、题数；行、章节列表、快速练习的点击 (tag 为位置) 交给 MyClickListener
 */
public class SubjectAdapter extends BaseAdapter implements View.OnClickListener {
    private List<SubjectModel.CategoriesBean> dataList;
    private String yijiName;
    private MyClickListener listener;
    private LayoutInflater layoutInflater;

    public interface MyClickListener {
        void clickListener(View v);
    }

    public SubjectAdapter(Context context, List<SubjectModel.CategoriesBean> dataList, String yijiName, MyClickListener listener) {
        this.dataList = dataList;
        this.yijiName = yijiName;
        this.listener = listener;
        layoutInflater = LayoutInflater.from(context);
    }

    /** 调用方已把同一批数据加入 dataList，这里替换而不追加 */
    public void addRes(List<SubjectModel.CategoriesBean> data) {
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
        if (view == null) {
            view = layoutInflater.inflate(R.layout.fragment_subject_listview_item, null);
        }
        SubjectModel.CategoriesBean bean = dataList.get(i);
        ((TextView) view.findViewById(R.id.subject_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.subject_desc)).setText(Tools.isNull(yijiName) + "  共" + Tools.isIntNull(bean.getCount()) + "题");
        for (int id : new int[]{R.id.subject_top, R.id.zhangjieliebiao, R.id.kuaisulianxi}) {
            View v = view.findViewById(id);
            v.setTag(i);
            v.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        listener.clickListener(view);
    }
}
