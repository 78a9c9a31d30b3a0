/*
 * Delivers fetched auth info as both a parsed AuthInfoBean and the raw string, or the exception on
 * failure.
 */
package com.lanberio.callback.authinfo;

import com.lanberio.bean.AuthInfoBean;

/**
 * 获取认证信息的结果
 */
public interface AuthInfoCallback {
    void getAuthInfoSuccess(AuthInfoBean authInfoBean, String authInfo);

    void getAuthInfoFailed(Exception e);
}
