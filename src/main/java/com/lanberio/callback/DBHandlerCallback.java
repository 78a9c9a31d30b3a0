/*
 * Receives Android Messages dispatched on the main thread.
 */
package com.lanberio.callback;

import android.os.Message;

/**
 * 主线程消息处理
 */
public interface DBHandlerCallback {
    void handleMessage(Message message);
}
