/*
 * Receives the outcome of entering a room: success, or failure with an int code.
 */
package com.lanberio.callback;

/**
 * 进入房间结果
 */
public interface EnterRoomResultCallback {
    void enterRoomSuccess();

    void enterRoomFailed(int code);
}
