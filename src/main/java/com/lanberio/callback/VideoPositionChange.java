/*
 * Notified with the new video position when the room policy changes it.
 */
package com.lanberio.callback;

/**
 * 房间策略中视频位置变化
 */
public interface VideoPositionChange {
    void videoPositionChange(int position);
}
