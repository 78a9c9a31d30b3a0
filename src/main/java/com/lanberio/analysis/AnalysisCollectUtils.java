/*
 * Collects classroom playback and loading events and writes each as one debug log line, tagged
 * with room, user and the last time given to setCurrentTime. The Builder fills the session fields
 * once, and each other method reports a single event.
 */
package com.lanberio.analysis;

import com.lanberio.util.log.LogUtils;

/**
 * 课堂质量统计：记录播放状态、PPT 加载和状态码，写入日志
 */
public class AnalysisCollectUtils {
    /**
     * Set only through the Builder; any field left unset prints as null or 0.
     */
    private long courseStartTime;
    private String sysId, roomId, courseType, apiId;
    private int role;
    private boolean live;
    /**
     * The caller must keep this updated, because every report stamps whatever value was set last.
     */
    private long currentTime;

    private void report(String event, String... values) {
        // E.g. pause gives "analysis pause room=R uid=U t=1200".
        StringBuilder b = new StringBuilder("analysis ").append(event).append(" room=").append(roomId)
                .append(" uid=").append(sysId).append(" t=").append(currentTime);
        // Extra values are joined with spaces; a null value appends the text null.
        for (String v : values) {
            b.append(' ').append(v);
        }
        LogUtils.d(b.toString());
    }

    public void collectCodeStatusInfo(int code, String msg) {
        report("code", String.valueOf(code), msg);
    }

    public void start() {
        // Live sessions log live and others log playback, followed by course type, role, api id
        // and course start time.
        report("start", live ? "live" : "playback", courseType, "role=" + role, "api=" + apiId, "begin=" + courseStartTime);
    }

    public void stop() {
        report("stop");
    }

    public void pause() {
        report("pause");
    }

    public void resume() {
        report("resume");
    }

    public void seek(long fromTime, int toTime) {
        // Logged as one token, e.g. 1000->5000.
        report("seek", fromTime + "->" + toTime);
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void sendPPTLoadTime(String docId, String page, int ms) {
        report("pptLoad", docId, page, ms + "ms");
    }

    public void sendPPTFail(String docId, String page, int attempts) {
        report("pptFail", docId, page, "attempts=" + attempts);
    }

    public void sendMediaTime(boolean isAudio, String routeUrl, long ms) {
        report("mediaFirstData", isAudio ? "audio" : "video", routeUrl, ms + "ms");
    }

    public void sendMediaLoadFailed(String routeUrl, int failCount) {
        report("mediaLoadFailed", routeUrl, "count=" + failCount);
    }

    public static class Builder {
        /**
         * The builder writes into this one instance and build returns it as is, so setters called
         * after build still change the built object.
         */
        private final AnalysisCollectUtils utils = new AnalysisCollectUtils();

        public Builder setCourseStartTime(long time) {
            utils.courseStartTime = time;
            return this;
        }

        public Builder setSysId(String sysId) {
            utils.sysId = sysId;
            return this;
        }

        public Builder setRoomId(String roomId) {
            utils.roomId = roomId;
            return this;
        }

        public Builder setRole(int role) {
            utils.role = role;
            return this;
        }

        public Builder setLive(boolean live) {
            utils.live = live;
            return this;
        }

        public Builder setCourseType(String courseType) {
            utils.courseType = courseType;
            return this;
        }

        public Builder setApiId(String apiId) {
            utils.apiId = apiId;
            return this;
        }

        public AnalysisCollectUtils build() {
            return utils;
        }
    }
}
