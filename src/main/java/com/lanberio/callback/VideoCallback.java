/*
 * Asks the app to show or hide the video window for a given type.
 */
package com.lanberio.callback;

/**
 * 视频窗口显示与隐藏的回调（type: 1 老师，2 学生）
 */
public interface VideoCallback {
    void showvideo(int type);

    void hidenVideo(int type);
}
