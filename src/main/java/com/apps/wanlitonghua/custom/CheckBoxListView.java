/*
 * Builds a vertical column of CheckBoxes for a multiple-choice question and reports which boxes
 * are checked. setItems rebuilds the children from scratch, and getCheckedIndexes reads the
 * checked state back by child position, so the indexes match the order of the list passed in.
 */
package com.apps.wanlitonghua.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题的选项列表：每个选项一个 CheckBox，依次标 A、B、C…
 */
public class CheckBoxListView extends LinearLayout {

    public CheckBoxListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CheckBoxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<String> items, CompoundButton.OnCheckedChangeListener listener) {
        removeAllViews();
        // A null list leaves the view empty. Labels count up from 'A', so index 2 becomes "C. "
        // before the option text.
        for (int i = 0; items != null && i < items.size(); i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText((char) ('A' + i) + ". " + items.get(i));
            box.setOnCheckedChangeListener(listener);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 选中项的序号，从小到大 */
    public List<Integer> getCheckedIndexes() {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Casts every child to CheckBox, so children should come only from setItems.
            if (((CheckBox) getChildAt(i)).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }
}
