/*
 * Notified when the first frame arrives for a video stream, given its type and handle.
 */
package com.lanberio.callback;

/**
 * 收到某路视频的首帧
 */
public interface FirstVideoFrameCallback {
    void receiveVideoFirstFrame(int type, int videoHandle);
}
