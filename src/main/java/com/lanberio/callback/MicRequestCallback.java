/*
 * Tells the app when to start sending microphone audio and when to close the microphone.
 */
package com.lanberio.callback;

/**
 * 麦克风开启与关闭
 */
public interface MicRequestCallback {
    void startSendMic();

    void closeMic();
}
