package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LianXiTiModel;

import java.util.List;

/**
 * 练习报告的答题格：题号，答对绿色、答错红色
 */
public class SubjectResultAdapter extends BaseAdapter {
    private Context context;
    private List<LianXiTiModel.TestResultsBean> dataList;
    private LayoutInflater layoutInflater;

    public SubjectResultAdapter(Context context, List<LianXiTiModel.TestResultsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void addRes(List<LianXiTiModel.TestResultsBean> data) {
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
            view = layoutInflater.inflate(R.layout.activity_subject_result_gridview_item, null);
        }
        TextView num = view.findViewById(R.id.num);
        num.setText(i + 1 + "");
        num.setBackgroundResource("right".equals(dataList.get(i).getStatus()) ? R.color.subject_right : R.color.subject_wrong);
        return view;
    }
}
