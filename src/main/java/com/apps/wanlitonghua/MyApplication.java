/*
 * Runs once per process before any activity starts. It sets up LitePal and FileDownloader, reloads
 * the saved login into the shared Constant fields, and then hands the package name and
 * Constant.BASE_URL to DBYHelper.
 */
package com.apps.wanlitonghua;

import android.app.Application;

import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;
import com.lanberio.common.DBYHelper;
import com.liulishuo.filedownloader.FileDownloader;

import org.litepal.LitePal;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        FileDownloader.setup(this);
        // 恢复上次登录保存的信息
        Constant.uid = "" + SharedPreferencesUtil.getData(this, "uid", "");
        Constant.token = "" + SharedPreferencesUtil.getData(this, "token", "");
        Constant.nickname = "" + SharedPreferencesUtil.getData(this, "nickname", "");
        DBYHelper.getInstance().init(this, getPackageName(), "1.0", Constant.BASE_URL);
    }
}
