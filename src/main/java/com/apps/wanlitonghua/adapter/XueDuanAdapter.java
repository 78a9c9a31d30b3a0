/*
 * Supplies the stage drop-down rows to FilterAdapter; this subclass only says how to read a
 * stage's label.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;

import com.apps.wanlitonghua.model.LessonModel;

import java.util.List;

/**
 * Rows of the 阶段 (stage) drop-down of the course list.
 */
public class XueDuanAdapter extends FilterAdapter<LessonModel.InfoLessonBean.XueDuanBean> {

    public XueDuanAdapter(Context context, List<LessonModel.InfoLessonBean.XueDuanBean> list) {
        super(context, list);
    }

    /**
     * The label each stage shows in the drop-down.
     */
    @Override
    protected String getName(LessonModel.InfoLessonBean.XueDuanBean item) {
        return item.getName();
    }
}
