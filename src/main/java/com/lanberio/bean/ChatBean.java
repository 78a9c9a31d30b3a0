/*
 * Immutable chat message: sender nickname and role, text, time, and whether it is the user's own
 * message, all fixed in the constructor.
 */
package com.lanberio.bean;

/**
 * 一条聊天消息。role：1 老师，2 学生，3、6 督导，4 助教
 */
public class ChatBean {
    private String nickname;
    private int role;
    private String content;
    private long time;
    private boolean self;

    public ChatBean(String nickname, int role, String content, long time, boolean self) {
        this.nickname = nickname;
        this.role = role;
        this.content = content;
        this.time = time;
        this.self = self;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public boolean isSelf() {
        return self;
    }

    @Override
    public String toString() {
        // E.g. nickname nick, role 2 and content hello give "nick(2): hello".
        return nickname + "(" + role + "): " + content;
    }
}
