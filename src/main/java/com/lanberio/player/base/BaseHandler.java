/*
 * A main-looper Handler the players use to move work onto the UI thread. sendMessage2Main queues a
 * message, and handleMessage forwards it to the DBHandlerCallback if that object is still
 * reachable.
 */
package com.lanberio.player.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanberio.callback.DBHandlerCallback;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler：把消息交给播放器的 handleMessage
 */
public class BaseHandler extends Handler {
    /**
     * Held weakly so pending messages do not keep the player alive after the app drops it.
     */
    private WeakReference<DBHandlerCallback> callback;

    public BaseHandler(DBHandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        DBHandlerCallback cb = callback == null ? null : callback.get();
        if (cb != null) {
            cb.handleMessage(msg);
        }
    }

    public void sendMessage2Main(int what, int arg1, int arg2, Object obj) {
        sendMessage(obtainMessage(what, arg1, arg2, obj));
    }

    public void destory() {
        // Drops all pending messages and forgets the callback, so nothing is delivered after
        // destruction.
        removeCallbacksAndMessages(null);
        callback = null;
    }
}
