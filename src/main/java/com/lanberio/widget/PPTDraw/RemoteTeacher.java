/*
 * Keeps the teacher's strokes and text grouped by color key. On every call, draw scales each item
 * from the 640x480 source space to the current view size.
 */
package com.lanberio.widget.PPTDraw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanberio.bean.DrawObj;
import com.lanberio.bean.DrawPointBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 老师的笔迹和文字，按颜色分组，坐标从 640x480 缩放到视图大小
 */
public class RemoteTeacher {
    /**
     * Concurrent collections let other threads add strokes while draw iterates, without a
     * ConcurrentModificationException.
     */
    public Map<Integer, LinkedBlockingQueue<DrawObj>> allColorsDatas = new ConcurrentHashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RemoteTeacher() {
        paint.setStrokeWidth(3);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(24);
    }

    public void draw(Canvas canvas, int viewWidth, int viewHeight) {
        // Separate x and y scales: a 1280x960 view gives 2 and 2, so the point (320, 240) is drawn
        // at (640, 480).
        float sx = viewWidth / 640f, sy = viewHeight / 480f;
        for (LinkedBlockingQueue<DrawObj> objs : allColorsDatas.values()) {
            for (DrawObj obj : objs) {
                paint.setColor(obj.color);
                if (obj.text != null) {
                    // One Paint is shared, so the style is set for each object: fill for text,
                    // stroke for lines.
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(obj.text.text, obj.text.x * sx, obj.text.y * sy, paint);
                } else if (obj.points != null && !obj.points.isEmpty()) {
                    paint.setStyle(Paint.Style.STROKE);
                    // A new Path for each stroke keeps separate strokes unconnected.
                    Path path = new Path();
                    DrawPointBean first = obj.points.get(0);
                    path.moveTo(first.getX() * sx, first.getY() * sy);
                    for (DrawPointBean p : obj.points) {
                        path.lineTo(p.getX() * sx, p.getY() * sy);
                    }
                    canvas.drawPath(path, paint);
                }
            }
        }
    }

    public void destory() {
        allColorsDatas.clear();
    }
}
