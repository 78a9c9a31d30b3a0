// Stand-in for ShareSDK: the QQ platform's name, as ShareSDK.getPlatform and OnekeyShare.setPlatform take it.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
