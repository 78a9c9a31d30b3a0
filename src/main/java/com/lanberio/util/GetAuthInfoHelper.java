/*
 * Fetches authentication info over HTTP, parses the JSON into an AuthInfoBean and hands it, with
 * the raw text, to an AuthInfoCallback. Both fetch methods use OkhttpUtils' synchronous calls, so
 * the calling thread blocks and the callback runs on that thread before the method returns. Read
 * and parse exceptions are reported through getAuthInfoFailed, just as network errors are.
 */
package com.lanberio.util;

import android.support.annotation.NonNull;

import com.lanberio.analysis.AuthInfoUtils;
import com.lanberio.bean.AuthInfoBean;
import com.lanberio.callback.authinfo.AuthInfoCallback;
import com.lanberio.player.RoomInfoBean;

import okhttp3.Response;

public class GetAuthInfoHelper {

    /**
     * 通过url地址获取认证信息
     */
    public static void getAuthInfoByURl(@NonNull String url,@NonNull AuthInfoCallback callback){
        // With a callback, getSyn passes the raw Response, and doSynTask closes it right after
        // onSuccess returns, so the body has to be read here inside the callback.
        OkhttpUtils.getInstance().getSyn(url, new OkhttpUtils.ResultCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                String responseData = null;
                try {
                    responseData = data.body().string();
                    AuthInfoBean authInfoBean = JsonUtils.GsonToBean(responseData, AuthInfoBean.class);
                    callback.getAuthInfoSuccess(authInfoBean,responseData);
                } catch (Exception e) {
                    callback.getAuthInfoFailed(e);
                }

            }
            @Override
            public void onFail(Exception e) {
                callback.getAuthInfoFailed(e);
            }
        });

    }


    /**
     *  通过code（邀请码）获取认证信息
     *
     * @param code  邀请码
     * @param nickName 用户昵称
     * @param callback   认证信息回调
     */
    public static void getAuthInfoByCode(@NonNull String code, @NonNull String nickName, @NonNull final AuthInfoCallback callback) {
        String url;
        // The URL is the first API_AUTHINFO entry of the global config when both the config and
        // that list exist; otherwise AUTHINFOBASEURL is used.
        if(Constants.GlobalConfigure.comon != null) {
            if (Constants.GlobalConfigure.comon.API_AUTHINFO != null) {
                url = Constants.GlobalConfigure.comon.API_AUTHINFO.get(0).url;
            } else {
                url = Constants.AUTHINFOBASEURL;
            }
        }else{
            url = Constants.AUTHINFOBASEURL;
        }
        // postSyn delivers the body already read into a String, so no Response has to be handled
        // or closed here.
        OkhttpUtils.getInstance().postSyn(url, AuthInfoUtils.getCodeFormBody(code, nickName), new OkhttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // doSynTask catches only IOException, so a parse exception is caught here and
                // reported as a failure, as getAuthInfoByURl does.
                try {
                    AuthInfoBean authInfoBean = JsonUtils.GsonToBean(data, AuthInfoBean.class);
                    callback.getAuthInfoSuccess(authInfoBean,data);
                } catch (Exception e) {
                    callback.getAuthInfoFailed(e);
                }
            }
            @Override
            public void onFail(Exception e) {
                callback.getAuthInfoFailed(e);
            }
        });

    }


    /**
     * Passes the room's fields in the order AuthInfoUtils expects; the int role type goes in as
     * its decimal string.
     */
    public static String  generateUrl(RoomInfoBean roomInfoBean) {
        return AuthInfoUtils.generateUrl(
                roomInfoBean.getAppkey(),
                roomInfoBean.getPartnerId(),
                roomInfoBean.getRoomId(),
                roomInfoBean.getUid(),
                roomInfoBean.getNickname(),
                String.valueOf(roomInfoBean.getRoleType()));
    }


}
