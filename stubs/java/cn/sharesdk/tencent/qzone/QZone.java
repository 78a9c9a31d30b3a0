// Stand-in for ShareSDK: the QZone platform's name, as ShareSDK.getPlatform and OnekeyShare.setPlatform take it.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
