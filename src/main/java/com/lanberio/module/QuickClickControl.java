/*
 * Debounces SDK-triggering clicks with two independent timestamps, one for general triggers and
 * one for raising a hand, so each kind is throttled separately.
 */
package com.lanberio.module;

/**
 * 防止快速点击：两次调用间隔小于 MAX_DIFF_TIME_BETWEEN_CLICKS 时第二次被拒绝
 */
public class QuickClickControl {
    public static long MAX_DIFF_TIME_BETWEEN_CLICKS = 500;
    private static long lastTrigerTime;
    private static long lastRaiseHandTime;

    /**
     * Synchronized so the check and the update act as one step. A rejected call leaves the
     * timestamp untouched, so the window counts from the last accepted call: accepted at 1000 ms,
     * rejected at 1400, accepted at 1500.
     */
    public static synchronized boolean isForbiddenTrigerSDK() {
        long now = System.currentTimeMillis();
        if (now - lastTrigerTime < MAX_DIFF_TIME_BETWEEN_CLICKS) {
            return true;
        }
        lastTrigerTime = now;
        return false;
    }

    public static synchronized boolean isForbiddenRaiseHandTrigerSDK() {
        long now = System.currentTimeMillis();
        if (now - lastRaiseHandTime < MAX_DIFF_TIME_BETWEEN_CLICKS) {
            return true;
        }
        lastRaiseHandTime = now;
        return false;
    }
}
