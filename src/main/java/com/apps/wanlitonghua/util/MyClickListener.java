/*
 * Tells single taps from double taps on a view by counting finger lifts. The first lift starts a
 * 300 ms timer on the main thread. A second lift before the timer fires reports a double tap at
 * once. When the timer runs, it reports a single tap only if the count is still one, then resets
 * the count. A third lift inside the window reports nothing.
 */
package com.apps.wanlitonghua.util;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区分单击和双击：抬起后 300 毫秒内再点一次为双击，否则为单击
 */
public class MyClickListener implements View.OnTouchListener {
    private static final int TIMEOUT = 300;
    private final MyClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clickCount = 0;

    public MyClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickCount++;
            if (clickCount == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 1) {
                            callBack.oneClick();
                        }
                        clickCount = 0;
                    }
                }, TIMEOUT);
            } else if (clickCount == 2) {
                callBack.doubleClick();
            }
        }
        // Returning true consumes every touch event, so the view's own click listeners never
        // receive it.
        return true;
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
