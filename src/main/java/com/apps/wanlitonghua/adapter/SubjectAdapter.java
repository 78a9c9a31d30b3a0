/*
 * Binds each question-bank category row with its name and a line made of the exam name and the
 * question count. Taps on three views of the row go to the caller's MyClickListener. Each of those
 * views carries the row position as its tag, and the adapter itself is their single
 * OnClickListener.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.SubjectModel;
import com.apps.wanlitonghua.util.Tools;

import java.util.List;

/**
 * 题库分类：名称、所属考试 (yijiName)、题数；行、章节列表、快速练习的点击 (tag 为位置) 交给 MyClickListener
 */
public class SubjectAdapter extends BaseListAdapter<SubjectModel.CategoriesBean> implements View.OnClickListener {
    private String yijiName;
    private MyClickListener listener;

    public interface MyClickListener {
        void clickListener(View v);
    }

    public SubjectAdapter(Context context, List<SubjectModel.CategoriesBean> dataList, String yijiName, MyClickListener listener) {
        super(context, dataList, R.layout.fragment_subject_listview_item);
        this.yijiName = yijiName;
        this.listener = listener;
    }

    @Override
    protected void bind(View view, int i, SubjectModel.CategoriesBean bean) {
        ((TextView) view.findViewById(R.id.subject_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.subject_desc)).setText(Tools.isNull(yijiName) + "  共" + Tools.isIntNull(bean.getCount()) + "题");
        // The three views are tagged with the position i and wired to this adapter on every bind,
        // so a reused row always carries its latest position.
        for (int id : new int[]{R.id.subject_top, R.id.zhangjieliebiao, R.id.kuaisulianxi}) {
            View v = view.findViewById(id);
            v.setTag(i);
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the tapped view on unchanged; its tag holds the Integer position set in bind.
        listener.clickListener(view);
    }
}
