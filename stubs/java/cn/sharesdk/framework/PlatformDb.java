// Stand-in for ShareSDK: what a platform stored about its signed-in account.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> data = new HashMap<>();

    void put(String key, String value) {
        data.put(key, value);
    }

    void clear() {
        data.clear();
    }

    public String get(String key) {
        return data.get(key);
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getToken() {
        return data.get("token");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    /** When the token runs out, in milliseconds since 1970; 0 when not signed in. */
    public long getExpiresTime() {
        String expires = data.get("expiresTime");
        return expires == null ? 0 : Long.parseLong(expires);
    }
}
