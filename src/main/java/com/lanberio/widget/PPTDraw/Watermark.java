/*
 * Holds the text, paint and current position of a watermark drawn over PPT pages. The paint is
 * semi-transparent grey at text size 32, and the getters give the text's pixel width and its
 * ascent-to-descent height.
 */
package com.lanberio.widget.PPTDraw;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * PPT 上的水印文字，每隔 difftime 毫秒换一个随机位置
 */
public class Watermark {
    public String waterContent;
    public int difftime;
    public float CurrentWaterX, CurrentWaterY;
    public Paint weatermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Watermark() {
        weatermarkPaint.setColor(Color.argb(96, 128, 128, 128));
        weatermarkPaint.setTextSize(32);
    }

    public int getContentWidth() {
        // The width is 0 when no text is set, so an empty watermark is never measured.
        return waterContent == null ? 0 : (int) weatermarkPaint.measureText(waterContent);
    }

    public int getContentHeight() {
        Paint.FontMetrics fm = weatermarkPaint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }
}
