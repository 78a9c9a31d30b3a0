// Stand-in for ShareSDK: the Wechat platform's name, as ShareSDK.getPlatform and OnekeyShare.setPlatform take it.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
