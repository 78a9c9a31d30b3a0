/*
 * Builds a RadioGroup of options for a single-choice question and maps between the checked button
 * and its index. setItems gives each button a generated id, which check() and
 * getCheckedRadioButtonId() work with, and stores its index as a tag, which getCheckedIndex reads
 * back.
 */
package com.apps.wanlitonghua.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 单选题的选项列表：每个选项一个 RadioButton，依次标 A、B、C…
 */
public class RadioGroupListView extends RadioGroup {

    public RadioGroupListView(Context context) {
        super(context);
    }

    public RadioGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        removeAllViews();
        for (int i = 0; items != null && i < items.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText((char) ('A' + i) + ". " + items.get(i));
            addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 选中项的序号，未选为 -1 */
    public int getCheckedIndex() {
        View checked = findViewById(getCheckedRadioButtonId());
        // With nothing checked, getCheckedRadioButtonId() is -1, findViewById finds no view, and
        // the result is -1.
        return checked == null ? -1 : (Integer) checked.getTag();
    }

    public void setCheckedIndex(int index) {
        // Indexes out of range, including -1, are ignored and leave the current choice as it was.
        if (index >= 0 && index < getChildCount()) {
            check(getChildAt(index).getId());
        }
    }

    /** 解析时只读 */
    public void setItemsEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
