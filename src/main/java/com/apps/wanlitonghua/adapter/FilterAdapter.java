/*
 * Base for filter drop-down rows. Each row shows getName of its item; the row at checkItemPosition
 * gets tab_sel_color and every other row gets filter_text_color. The starting value -1 matches no
 * row, so nothing is highlighted until setCheckItem runs, and setCheckItem redraws the list at
 * once.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

import java.util.List;

/**
 * Rows of a drop-down of the course list: the name of each choice; the checked row is highlighted.
 */
public abstract class FilterAdapter<T> extends BaseListAdapter<T> {

    private int checkItemPosition = -1;

    public FilterAdapter(Context context, List<T> list) {
        super(context, list, R.layout.item_lesson_filter);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    protected abstract String getName(T item);

    @Override
    protected void bind(View view, int position, T item) {
        TextView text = view.findViewById(R.id.text);
        text.setText(getName(item));
        text.setTextColor(context.getResources().getColor(position == checkItemPosition ? R.color.tab_sel_color : R.color.filter_text_color));
    }
}
