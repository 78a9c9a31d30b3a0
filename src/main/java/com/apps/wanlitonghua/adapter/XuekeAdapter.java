/*
 * Supplies the subject drop-down rows to FilterAdapter, on the second level of categories; this
 * subclass only says how to read a subject's label.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;

import com.apps.wanlitonghua.model.LessonModel;

import java.util.List;

/**
 * Rows of the 学科 (subject) drop-down of the course list.
 */
public class XuekeAdapter extends FilterAdapter<LessonModel.InfoLessonBean.FeileiOneBean.FeileitwoBean> {

    public XuekeAdapter(Context context, List<LessonModel.InfoLessonBean.FeileiOneBean.FeileitwoBean> list) {
        super(context, list);
    }

    /**
     * The label each subject shows in the drop-down.
     */
    @Override
    protected String getName(LessonModel.InfoLessonBean.FeileiOneBean.FeileitwoBean item) {
        return item.getName();
    }
}
