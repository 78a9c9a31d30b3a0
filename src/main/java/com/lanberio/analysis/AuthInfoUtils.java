/*
 * Builds the request data for fetching auth info: a form body with code and nickname, and a GET
 * url on the auth base url with every parameter URL-encoded.
 */
package com.lanberio.analysis;

import com.lanberio.util.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;

/**
 * 认证信息请求的参数
 */
public class AuthInfoUtils {

    public static FormBody getCodeFormBody(String code, String nickName) {
        return new FormBody.Builder().add("code", code).add("nickname", nickName).build();
    }

    public static String generateUrl(String appkey, String partnerId, String roomId, String uid, String nickname, String role) {
        return Constants.AUTHINFOBASEURL + "?roomId=" + encode(roomId) + "&uid=" + encode(uid) + "&nickname=" + encode(nickname)
                + "&role=" + encode(role) + "&partnerId=" + encode(partnerId) + "&appkey=" + encode(appkey);
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value, and a space becomes +, so "a b" is sent as a+b.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always provides UTF-8, so this is not expected to fire.
            throw new IllegalStateException(e);
        }
    }
}
