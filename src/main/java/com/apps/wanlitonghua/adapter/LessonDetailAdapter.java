/*
 * Fills each timetable row with the lesson title and its time as start and end joined by a hyphen,
 * so a start of 09:00 and an end of 10:30 read "09:00-10:30". No images are loaded, so
 * useImageLoader is never called.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.LessonDetailItemModel;

import java.util.List;

/**
 * Timetable rows of the course detail screen: the lesson title and its time.
 */
public class LessonDetailAdapter extends BaseListAdapter<LessonDetailItemModel> {

    public LessonDetailAdapter(Context context, List<LessonDetailItemModel> list) {
        super(context, list, R.layout.lesson_detail_list_item);
    }

    @Override
    protected void bind(View view, int position, LessonDetailItemModel item) {
        ((TextView) view.findViewById(R.id.lesson_item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.lesson_item_time)).setText(item.getStartTime() + "-" + item.getEndTime());
    }
}
