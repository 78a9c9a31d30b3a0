/*
 * Gives FilterAdapter the row text for each type choice, which is the item's own name. The layout,
 * the highlighting and setCheckItem all come from FilterAdapter.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;

import com.apps.wanlitonghua.model.LessonModel;

import java.util.List;

/**
 * Rows of the 类型 (type) drop-down of the course list.
 */
public class LeixingAdapet extends FilterAdapter<LessonModel.InfoLessonBean.FeileiOneBean> {

    public LeixingAdapet(Context context, List<LessonModel.InfoLessonBean.FeileiOneBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(LessonModel.InfoLessonBean.FeileiOneBean item) {
        return item.getName();
    }
}
