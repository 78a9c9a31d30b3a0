package com.apps.wanlitonghua.model;

/**
 * Plain reply of my/courseskan and course/share/name; the latter also gives the invite id.
 */
public class Queding {

    private int success;
    private String inviteId;

    public int getSuccess() {
        return success;
    }

    public String getInviteId() {
        return inviteId;
    }
}
