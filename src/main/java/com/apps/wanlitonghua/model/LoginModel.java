/*
 * Holds the reply to the phone-number login: a success code, an error text and, under info, the
 * token and a user with id, nickname and a category list. The classes nest the same way, and they
 * offer only getters, so nothing here changes a value once it is filled.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * 手机号登录 (login) 的返回
 */
public class LoginModel {

    private int success;
    private String error;
    private InfoBean info;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String id;
            private String nickname;
            /**
             * This field has no initializer, so it is null unless the reply fills it.
             */
            private List<String> category;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public List<String> getCategory() {
                return category;
            }
        }
    }
}
