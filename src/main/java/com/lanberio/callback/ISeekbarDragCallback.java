/*
 * Lets the app react when the user starts and stops dragging the playback seek bar.
 */
package com.lanberio.callback;

/**
 * 回放进度条拖动
 */
public interface ISeekbarDragCallback {
    void startDrag();

    void endDrag();
}
