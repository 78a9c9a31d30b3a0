/*
 * Called when a seek in online playback has finished.
 */
package com.lanberio.callback;

/**
 * 在线回放：跳转完成
 */
public interface DBOnlinePlayback {
    void seekOverCallback();
}
