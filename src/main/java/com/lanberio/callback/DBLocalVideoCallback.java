/*
 * Asks the UI to show or hide the local camera preview.
 */
package com.lanberio.callback;

/**
 * 本地视频显示与关闭
 */
public interface DBLocalVideoCallback {
    void showLocalVideo();

    void closeLocalVideo();
}
