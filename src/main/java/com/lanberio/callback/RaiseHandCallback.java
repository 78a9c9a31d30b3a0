/*
 * Reports raise-hand outcomes: camera request, success, failure, ban and hand lowered.
 */
package com.lanberio.callback;

/**
 * 举手相关回调
 */
public interface RaiseHandCallback {
    void requestCamera();

    void handSuccess();

    void handFail();

    void banHand();

    void downHand();
}
