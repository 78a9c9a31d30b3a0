/*
 * Wraps android.util.Log so package code writes debug lines through one static call.
 */
package com.apps.wanlitonghua.Jpush;

import android.util.Log;

/**
 * 推送模块的日志
 */
class Logger {

    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
