/*
 * Read-only holder for the auth response, with one nested object carrying room id and nickname;
 * there are no setters, so the fields stay null unless assigned reflectively.
 */
package com.lanberio.bean;

/**
 * 认证信息：{"authInfo":{"roomId":..,"nickname":"<Base64>",..}}
 */
public class AuthInfoBean {
    private AuthInfo authInfo;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static class AuthInfo {
        private String roomId;
        private String nickname;

        public String getRoomId() {
            return roomId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
