/*
 * Write-only holder for one uploaded room log: where it came from, when, and the list of call
 * entries. It has setters only, so nothing here reads the values back.
 */
package com.lanberio.bean;

import java.util.List;

/**
 * 上传的房间日志
 */
public class LogMessage {
    private String roomId;
    private String uid;
    private String packagename;
    private String phoneInfo;
    private String ip;
    private String timestamp;
    /**
     * Each entry is a MessageBean with a type, a method name and arguments.
     */
    private List<MessageBean> message;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPhoneInfo(String phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }
}
