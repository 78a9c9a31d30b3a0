// Stand-in for ShareSDK (sign-in service, not rebuilt): hands out the platforms; ACCOUNTS is the one account each platform signs in with.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    /** Per platform name: nickname, unionid (also the user id), token, icon url. */
    public static final Map<String, String[]> ACCOUNTS = new HashMap<>();

    static {
        ACCOUNTS.put(QQ.NAME, new String[]{"QQ用户", "qq-unionid-1001", "qq-token-1001", ""});
        ACCOUNTS.put(Wechat.NAME, new String[]{"微信用户", "wx-unionid-2002", "wx-token-2002", ""});
    }

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
