/*
 * Holds the profile settings reply: a success code, an error text and data with the small avatar,
 * nickname and mobile number as strings.
 */
package com.apps.wanlitonghua.model;

/**
 * 个人信息 (settings/) 的返回
 */
public class UserInfoModel {

    private int success;
    private String error;
    /**
     * This field has no initializer, so it stays null unless the reply sets it. Check it before
     * reading the profile.
     */
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String smallAvatar;
        private String nickname;
        private String mobile;

        public String getSmallAvatar() {
            return smallAvatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
