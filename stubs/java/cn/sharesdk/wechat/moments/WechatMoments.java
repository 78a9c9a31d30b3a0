// Stand-in for ShareSDK: the WechatMoments platform's name, as ShareSDK.getPlatform and OnekeyShare.setPlatform take it.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
