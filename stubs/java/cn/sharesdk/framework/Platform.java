// Stand-in for ShareSDK (sign-in service, not rebuilt): showUser signs in with the account in ShareSDK.ACCOUNTS and answers on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    private static final int ACTION_USER_INFOR = 8;
    private static final long TOKEN_LIFETIME = 7200 * 1000L;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** Accepted; with no client app there is only the web sign-in either way. */
    public void SSOSetting(boolean disable) {
    }

    /** No QQ or WeChat app is installed on this device. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.getToken() != null && db.getExpiresTime() > System.currentTimeMillis();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signs in and answers onComplete with the user's data, or onError when no account is set for this platform. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] user = ShareSDK.ACCOUNTS.get(name);
                if (listener == null) {
                    return;
                }
                if (user == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR,
                            new IllegalStateException("no account for " + name));
                    return;
                }
                db.put("nickname", user[0]);
                db.put("unionid", user[1]);
                db.put("token", user[2]);
                db.put("icon", user[3]);
                db.put("expiresTime", String.valueOf(System.currentTimeMillis() + TOKEN_LIFETIME));
                HashMap<String, Object> res = new HashMap<>();
                res.put("nickname", user[0]);
                res.put("unionid", user[1]);
                res.put("figureurl", user[3]);
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }
}
