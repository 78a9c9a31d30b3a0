/*
 * Reports an incoming mic invitation and removal from the mic, with a reason.
 */
package com.lanberio.callback;

/**
 * 连麦邀请与被踢下麦
 */
public interface WebrtcMicCallback {
    void receiveMicInvite();

    void kickOut(String reason);
}
