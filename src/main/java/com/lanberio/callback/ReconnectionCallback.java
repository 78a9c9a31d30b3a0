/*
 * Reports network quality changes and the progress or failure of reconnection attempts.
 */
package com.lanberio.callback;

/**
 * 网络状况与重连
 */
public interface ReconnectionCallback {
    void netIsPoor();

    void netIsFine();

    void reconnectedSuccess();

    void reconnecting();

    void reconnectError();
}
