package com.apps.wanlitonghua.model;

import com.apps.wanlitonghua.bean.WechatInfo;

/**
 * Reply of order/create: str is the Alipay order string, data the WeChat pay parameters.
 */
public class AlipayModel {

    private int success;
    private String error;
    private String str;
    private WechatInfo data;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getStr() {
        return str;
    }

    public WechatInfo getData() {
        return data;
    }
}
