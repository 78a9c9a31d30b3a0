/*
 * Process-wide tracker of the time to first media data for each stream, reported through the
 * collector it is given. Start times are keyed by audio or video plus the engine handle. The first
 * data for a key removes the entry and reports the elapsed milliseconds. Every method locks the
 * single instance.
 */
package com.lanberio.analysis;

import java.util.HashMap;
import java.util.Map;

/**
 * 音视频首包时间：setmediaLoadTimeTemp 记下开始时刻，第一次收到数据时上报一次
 */
public class AvDownAnalysis {
    private static final AvDownAnalysis instance = new AvDownAnalysis();
    private final Map<String, Long> startTimes = new HashMap<>();
    private AnalysisCollectUtils analysisCollectUtils;

    public static AvDownAnalysis getInstance() {
        return instance;
    }

    public synchronized void setAnalysisCollectUtils(AnalysisCollectUtils analysisCollectUtils) {
        this.analysisCollectUtils = analysisCollectUtils;
    }

    public synchronized void setmediaLoadTimeTemp(boolean isAudio, String uid, int handle) {
        startTimes.put(key(isAudio, handle), System.currentTimeMillis());
    }

    public synchronized void sendMediaTime(boolean isAudio, String routeUrl, int handle) {
        // Removing makes the report one-shot; a second call, or a call with no recorded start,
        // reports nothing.
        Long start = startTimes.remove(key(isAudio, handle));
        if (start != null && analysisCollectUtils != null) {
            analysisCollectUtils.sendMediaTime(isAudio, routeUrl, System.currentTimeMillis() - start);
        }
    }

    public synchronized void sendMediaLoadFailed(String routeUrl, int failCount) {
        if (analysisCollectUtils != null) {
            analysisCollectUtils.sendMediaLoadFailed(routeUrl, failCount);
        }
    }

    public synchronized void release() {
        startTimes.clear();
        // After release nothing is reported until a collector is set again.
        analysisCollectUtils = null;
    }

    private static String key(boolean isAudio, int handle) {
        // Audio handle 5 gives a5 and video handle 5 gives v5, so both can be pending at once.
        return (isAudio ? "a" : "v") + handle;
    }
}
