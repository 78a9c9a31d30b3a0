/*
 * Playback events for the app: load start, total and current time as strings, play or pause state
 * and finish, plus the shared BaseCallback events.
 */
package com.lanberio.callback;

import com.lanberio.player.base.BaseCallback;

/**
 * 回放消息回调（时间均为 long2TimeString 格式）
 */
public interface PlaybackMessageCallback extends BaseCallback {
    void loadStart();

    void getTotalTime(String totalTime);

    void currentTime(String playTime);

    void playPuase(boolean isPlaying);

    void playFinish();
}
