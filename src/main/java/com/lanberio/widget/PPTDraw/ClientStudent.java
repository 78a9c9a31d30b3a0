/*
 * Holds the student's own stroke. Other code fills pointList and clientDrawPath, and drawPath
 * paints that path onto a canvas with a fixed blue, 3-pixel stroke.
 */
package com.lanberio.widget.PPTDraw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanberio.bean.DrawPointBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生自己的笔迹
 */
public class ClientStudent {
    public boolean canDraw;
    public List<DrawPointBean> pointList = new ArrayList<>();
    public Path clientDrawPath = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClientStudent() {
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void drawPath(Canvas canvas) {
        canvas.drawPath(clientDrawPath, paint);
    }

    public void destory() {
        // Clears both the points and the path so that a later stroke starts empty.
        pointList.clear();
        clientDrawPath.reset();
    }
}
