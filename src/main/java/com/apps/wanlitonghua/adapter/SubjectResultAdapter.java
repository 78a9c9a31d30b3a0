/*
 * Fills the practice report grid. Each cell shows its question number counted from 1, with a
 * subject_right background when the result status is "right" and subject_wrong otherwise.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LianXiTiModel;

import java.util.List;

/**
 * 练习报告的答题格：题号，答对绿色、答错红色
 */
public class SubjectResultAdapter extends BaseListAdapter<LianXiTiModel.TestResultsBean> {

    public SubjectResultAdapter(Context context, List<LianXiTiModel.TestResultsBean> dataList) {
        super(context, dataList, R.layout.activity_subject_result_gridview_item);
    }

    @Override
    protected View inflate(int layout, ViewGroup parent) {
        // Inflates with a null parent, so the view is not attached and the layout params of the
        // cell's root element are not applied.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    protected void bind(View view, int i, LianXiTiModel.TestResultsBean item) {
        TextView num = view.findViewById(R.id.num);
        // The addition happens before the conversion to text, so position 0 shows "1", not "01".
        num.setText(i + 1 + "");
        num.setBackgroundResource("right".equals(item.getStatus()) ? R.color.subject_right : R.color.subject_wrong);
    }
}
