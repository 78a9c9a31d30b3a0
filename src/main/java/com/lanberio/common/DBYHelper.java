/*
 * Holds process-wide SDK settings in one eagerly created singleton. init stores the application
 * context and the package and version strings, then hands the server root to Constants, which
 * derives every service URL from it.
 */
package com.lanberio.common;

import android.content.Context;

import com.lanberio.util.Constants;

/**
 * SDK 的全局设置：应用的 context、包名和版本（在 Application 中调用 init）
 */
public class DBYHelper {
    public static String packagename = "";
    public static String mVersionName = "";
    private static final DBYHelper instance = new DBYHelper();
    public Context context;

    public static DBYHelper getInstance() {
        return instance;
    }

    /**
     * @param server 服务器根地址（以"/"结尾），SDK 的各个地址都在它之下
     */
    public void init(Context context, String packagename, String versionName, String server) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held for the life of the process.
        this.context = context.getApplicationContext();
        DBYHelper.packagename = packagename;
        DBYHelper.mVersionName = versionName;
        Constants.setServer(server);
    }

    /** 服务器地址是 https 时使用 https 协议 */
    public boolean isUseHttpsProtocol() {
        return Constants.PLAYBACK_URL.startsWith("https");
    }

    public boolean isUsedDBNetDomain() {
        return false;
    }
}
