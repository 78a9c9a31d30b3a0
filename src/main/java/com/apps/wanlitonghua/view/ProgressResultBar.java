/*
 * Horizontal progress bar, through the horizontal style attribute, drawing a count out of a total.
 */
package com.apps.wanlitonghua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 答题结果条：某个选项的票数占总票数的比例
 */
public class ProgressResultBar extends ProgressBar {

    public ProgressResultBar(Context context) {
        this(context, null);
    }

    public ProgressResultBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setResult(long count, long total) {
        // Max is at least 1, so with no votes the bar reads 0 of 1 instead of having a zero max.
        setMax((int) Math.max(total, 1));
        setProgress((int) count);
    }
}
