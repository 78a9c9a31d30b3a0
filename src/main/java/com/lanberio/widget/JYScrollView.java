/*
 * A plain ScrollView used as the PPT container; it adds no behaviour of its own.
 */
package com.lanberio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 承载 PPT 的滚动容器，由老师的滚动消息控制位置
 */
public class JYScrollView extends ScrollView {
    public JYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
