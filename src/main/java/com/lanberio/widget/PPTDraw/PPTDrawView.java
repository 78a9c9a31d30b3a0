/*
 * Draws the whiteboard overlay above a slide: remote strokes and text grouped by color, the local
 * student's own stroke, and a watermark that jumps to random spots. Remote drawing calls add
 * DrawObj entries to remoteTeacher.allColorsDatas and request a redraw. onDraw then paints
 * RemoteTeacher's content, the student path and the watermark. EventManager's background thread
 * fires a watermark message at each interval, and each one adds a time-stamped Task that onDraw
 * reads to decide when to move the text. Touches are taken only while a ClientStudent exists and
 * may draw, and finished strokes leave through the ClientCallback.
 */
package com.lanberio.widget.PPTDraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanberio.bean.DrawObj;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.bean.DrawTextBean;
import com.lanberio.callback.ClientCallback;
import com.lanberio.callback.DuobeiNativeViewCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PPTDrawView extends View implements DuobeiNativeViewCallback.DrawViewCallback {
    private static final String TAG = "PPTDrawView";
    DrawObj mDrawObj;
    private DrawPointBean bean;
    /**
     * Last touch position in view pixels, used as the control point of the next curve segment.
     */
    private float startx, starty, endx, endy;
    private ClientStudent clienStudent;
    /**
     * Gates both painting and extending the student path; set by canClientDraw and by touch-down,
     * cleared by drawclean.
     */
    private boolean collectStudentData;

    private ClientCallback cb;

    private Random random = new Random();
    private Watermark watermark;
    private EventManager eventManager;
    public RemoteTeacher remoteTeacher;


    public PPTDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PPTDrawView(Context context) {
        this(context, null);
    }

    public PPTDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        remoteTeacher = new RemoteTeacher();
        eventManager = new EventManager();
        watermark = new Watermark();
    }

    public void setClientCallback(ClientCallback cb) {
        this.cb = cb;
    }

    /**
     * Layers are painted in order, so later ones cover earlier ones: remote strokes, then the
     * student path when allowed, then the watermark. The watermark is drawn only while at least
     * one Task is in the queue.
     */
    public void doReDraw(Canvas canvas) {
        if (canvas != null) {
            if (remoteTeacher != null) {
                remoteTeacher.draw(canvas, getMeasuredWidth(),
                        getMeasuredHeight());
            }

            if (clienStudent != null && clienStudent.canDraw && collectStudentData) {
                clienStudent.drawPath(canvas);
            }


            if (eventManager != null && !eventManager.blockingQueue.isEmpty()) {
                EventManager.Task taskEvent = eventManager.blockingQueue.element();
                if (canWaterMark(taskEvent)) {
                    canvas.drawText(watermark.waterContent,
                            watermark.CurrentWaterX, watermark.CurrentWaterY,
                            watermark.weatermarkPaint);
                }
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doReDraw(canvas);
    }

    /**
     * Returns true whenever watermark text is set. When the head task is older than difftime
     * milliseconds, the text moves and that task is removed: for example, a task stamped at 10,000
     * ms and checked at 15,001 ms with difftime 5,000 moves it. Each random bound is at least 1,
     * so nextInt never gets zero or a negative value when the text is wider or taller than the
     * view.
     */
    private boolean canWaterMark(EventManager.Task taskEvent) {
        boolean canWaterMark;
        if (TextUtils.isEmpty(watermark.waterContent)) {
            canWaterMark = false;
        } else {
            canWaterMark = true;

            long timeNow = SystemClock.elapsedRealtime();
            if (timeNow - taskEvent.timestmp > watermark.difftime) {
                // 水印随机换到视图内的新位置
                watermark.CurrentWaterX = random.nextInt(Math.max(1, getMeasuredWidth() - watermark.getContentWidth()));
                watermark.CurrentWaterY = random.nextInt(Math.max(1, getMeasuredHeight() - watermark.getContentHeight()));
                eventManager.blockingQueue.remove(taskEvent);
            }
        }

        return canWaterMark;
    }


    @Override
    public void drawclean() {
        remoteTeacher.allColorsDatas.clear();
        if (clienStudent != null && clienStudent.canDraw) {
            clienStudent.pointList.clear();
            clienStudent.clientDrawPath.reset();
        }
        startRedraw();
        collectStudentData = false;
    }

    @Override
    public void drawLine(ArrayList<DrawPointBean> pointList, int color) {
        drawLine(pointList, color, true);
    }


    /**
     * Appends one stroke to the queue for its color, creating that queue on first use; passing
     * redraw false lets a caller add several strokes before one startRedraw.
     */
    public void drawLine(ArrayList<DrawPointBean> pointList, int color, boolean redraw) {
        mDrawObj = new DrawObj(color, pointList);
        if (!remoteTeacher.allColorsDatas.containsKey(color)) {// 如果不包含任何此色
            LinkedBlockingQueue<DrawObj> datas = new LinkedBlockingQueue<DrawObj>();
            remoteTeacher.allColorsDatas.put(color, datas);
        }
        LinkedBlockingQueue<DrawObj> datas = remoteTeacher.allColorsDatas.get(color);
        datas.add(mDrawObj);
        if (redraw) {
            startRedraw();
        }
    }

    /***
     * 延迟指定毫秒后发出一次水印重绘消息
     */
    private void sendMessage2DrawOnTime(int delayMs) {
        Message mess = Message.obtain();
        mess.what = EventManager.DRAW_WATERMARK;
        // arg1 carries the delay so the handler can repeat the message at the same interval.
        mess.arg1 = delayMs;
        eventManager.msgHandler.sendMessageDelayed(mess, delayMs);
    }

    @Override
    public void drawText(DrawTextBean drawTextBean) {
        // Text always goes into the Color.RED queue, whatever its own styling.
        mDrawObj = new DrawObj(Color.RED, drawTextBean);
        if (!remoteTeacher.allColorsDatas.containsKey(Color.RED)) {// 如果不包含任何此色
            LinkedBlockingQueue<DrawObj> datas = new LinkedBlockingQueue<DrawObj>();
            remoteTeacher.allColorsDatas.put(Color.RED, datas);
        }
        remoteTeacher.allColorsDatas.get(Color.RED).add(mDrawObj);

        startRedraw();
    }

    @Override
    public void draw(List<DrawObj> drawObjsList) {
        // Each object, a stroke or a text, joins the queue of its own color.
        for (DrawObj drawObj : drawObjsList) {
            if (!remoteTeacher.allColorsDatas.containsKey(drawObj.color)) {
                remoteTeacher.allColorsDatas.put(drawObj.color, new LinkedBlockingQueue<DrawObj>());
            }
            remoteTeacher.allColorsDatas.get(drawObj.color).add(drawObj);
        }
        // One redraw for the whole list, not one per object.
        startRedraw();
    }

    /**
     * The ClientStudent is created only when drawing is first enabled. Disabling keeps the object
     * but sets canDraw false, which stops touch capture. collectStudentData becomes true in both
     * cases.
     */
    @Override
    public void canClientDraw(boolean clientDraw) {
        if (clienStudent == null && clientDraw) {
            clienStudent = new ClientStudent();
        }

        if (clienStudent != null) {
            clienStudent.canDraw = clientDraw;
        }

        collectStudentData = true;
    }

    /**
     * Stops the event thread and drops every helper. doReDraw then skips the null layers, but
     * drawLine, drawText, slideChange and getWatermarkPaint read these fields without checks and
     * must not be called afterwards.
     */
    @Override
    public void onDestory() {
        if (mDrawObj != null) {
            mDrawObj = null;
        }

        if (clienStudent != null) {
            clienStudent.destory();
            clienStudent = null;
        }
        if (remoteTeacher != null) {
            remoteTeacher.destory();
            remoteTeacher = null;
        }
        if (eventManager != null) {
            eventManager.destory();
            eventManager = null;
        }
        if (watermark != null) {
            watermark = null;
        }

    }

    /**
     * Empty content is ignored. intervalMs becomes both the repeat period and the age after which
     * the text moves, and every non-empty call starts one more repeating message chain.
     */
    @Override
    public void setWatermarkContent(String content, int intervalMs) {
        if (!TextUtils.isEmpty(content)) {
            watermark.waterContent = content;
            watermark.difftime = intervalMs;
            sendMessage2DrawOnTime(intervalMs);
        }
    }

    /**
     * Clears the remote strokes and the student's points for the new page; unlike drawclean, it
     * keeps the student path and collectStudentData as they were.
     */
    @Override
    public void slideChange(int currPage, String curTime) {
        remoteTeacher.allColorsDatas.clear();
        if (clienStudent != null && clienStudent.canDraw) {
            clienStudent.pointList.clear();
        }
        startRedraw();

    }

    @Override
    public Paint getWatermarkPaint() {
        return watermark.weatermarkPaint;
    }

    @Override
    public void setWatermarkPaint(Paint paint) {
        if (watermark != null) {
            watermark.weatermarkPaint = paint;
        }
    }

    @Override
    public void pptChanged(int seqid, String curTime) {
        slideChange(seqid, curTime);
    }

    @Override
    public void playFinish(String curTime) {
        // End of playback is handled as a change to page 0, clearing the overlay.
        slideChange(0, curTime);
    }

    /**
     * Owns the background thread for the timed watermark messages and the bounded queue of Task
     * stamps; the queue is filled on that thread and read and drained on the UI thread.
     */
    public class EventManager {

        private static final String TAG = "EventManager";
        private HandlerThread eventQuecuThread = null;
        private Handler msgHandler = null;
        private Handler.Callback callback = null;

        private static final int DRAW_WATERMARK = 3;
        /**
         * Capacity of the task queue.
         */
        private final int TASK_SIZE = 50;
        private BlockingQueue<Task> blockingQueue;

        public EventManager() {
            super();
            this.eventQuecuThread = new HandlerThread(TAG);
            this.eventQuecuThread.start();
            this.callback = new HandlerCallback();
            this.msgHandler = new Handler(this.eventQuecuThread.getLooper(), this.callback);


            blockingQueue = new ArrayBlockingQueue<Task>(TASK_SIZE);
        }

        public void sendMessage(Message message) {
            msgHandler.sendMessage(message);
        }

        private class HandlerCallback implements Handler.Callback {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case DRAW_WATERMARK://随机位置显示水印
                        // Stamps a new Task, asks for a redraw, then posts a copy with the same
                        // delay, so the message repeats every arg1 milliseconds until its
                        // handler's messages are removed or its thread quits.
                        addTask(new Task(DRAW_WATERMARK));
                        startRedraw();
                        // Sent through this message's own handler: onDestory may have cleared the
                        // fields meanwhile.
                        msg.getTarget().sendMessageDelayed(Message.obtain(msg), msg.arg1);
                        break;
                }
                return true;
            }
        }

        /**
         * timestmp is elapsed time since boot at creation, compared in canWaterMark against
         * difftime.
         */
        private class Task {
            public int task = -1;
            public long timestmp;

            public Task(int _task) {
                task = _task;
                timestmp = SystemClock.elapsedRealtime();
            }
        }

        private boolean addTask(Task task) {

            if (TASK_SIZE < blockingQueue.size() - 1) {
                BlockingQueue<Task> blockingQueueWithBigSize = new ArrayBlockingQueue<Task>(
                        TASK_SIZE * 2, true, blockingQueue);
                blockingQueue = blockingQueueWithBigSize;
            }

            // offer returns false without blocking when the queue is full, so the task is dropped,
            // yet addTask still returns true.
            blockingQueue.offer(task);
            return true;
        }

        /**
         * Quitting the thread discards pending messages, and removeCallbacksAndMessages drops the
         * repeating watermark message, ending its chain.
         */
        public void destory() {
            blockingQueue.clear();
            if (eventQuecuThread != null) {
                eventQuecuThread.quit();
                eventQuecuThread = null;
            }
            if (msgHandler != null) {
                msgHandler.removeCallbacksAndMessages(null);
                msgHandler = null;
            }
        }
    }

    /***
     * 学生可绘制时，把用户手势绘制到屏幕。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true while the student may draw, so the view receives the rest of the gesture.
        // Otherwise it fires onClickDown and returns false, and the touch goes to the views below.
        boolean touchEnabled;
        if (clienStudent != null && clienStudent.canDraw) {// 学生的画笔
            touchEnabled = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (onClickDown != null) {
                        onClickDown.onClickDown();
                    }
                    clienStudent.pointList.clear();
                    startx = event.getX();
                    starty = event.getY();
                    clienStudent.clientDrawPath.moveTo(startx, starty);
                    // Points are scaled to a 640 by 480 space with the height taken as three
                    // quarters of the width, in integer arithmetic. For example, in a
                    // 1280-pixel-wide view a touch at (640, 360) becomes (320, 180), since
                    // 1280*3/4 is 960.
                    bean = new DrawPointBean(startx * 640.0f
                            / getMeasuredWidth(), starty * 480.0f / (getMeasuredWidth() * 3 / 4));
                    clienStudent.pointList.add(bean);
                    collectStudentData = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (cb != null) {
                        // Only strokes with at least two points are sent, and nothing is sent
                        // without a callback; the copy keeps later clears of pointList from
                        // changing the list passed out.
                        ArrayList<DrawPointBean> data = new ArrayList<>();
                        data.addAll(clienStudent.pointList);
                        if (data.size() > 1) {
                            cb.publicDrawLineMsg(data);
                            startRedraw();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    endx = event.getX();
                    endy = event.getY();
                    bean = new DrawPointBean(endx * 640.0f
                            / getMeasuredWidth(), endy * 480.0f / (getMeasuredWidth() * 3 / 4));
                    // A point is added only while collectStudentData is true. Each segment is a
                    // quadratic curve controlled by the previous point and ending midway to the
                    // new one; for example, from (100,100) to (120,110) it ends at (110,105).
                    if (collectStudentData && clienStudent.pointList.add(bean)) {
                        final float ajust = 0.5f;
                        clienStudent.clientDrawPath.quadTo(startx, starty, (startx + endx)
                                * ajust, (starty + endy) * ajust);
                        startRedraw();
                    }
                    // The start point advances even when no point was added.
                    startx = endx;
                    starty = endy;
                    break;
            }
        } else {

            if (onClickDown != null) {
                onClickDown.onClickDown();
            }
            touchEnabled = false;
        }

        return touchEnabled;
    }

    public void startRedraw() {
        // postInvalidate may be called from any thread, which the watermark handler thread relies
        // on.
        postInvalidate();
    }


    /**
     * Notified on touch-down while the student may draw, and on any touch reaching the view
     * otherwise.
     */
    private onClickDown onClickDown;

    public void setOnClickDown(onClickDown onClickDown) {
        this.onClickDown = onClickDown;
    }

    public interface onClickDown {
        public void onClickDown();
    }


}
