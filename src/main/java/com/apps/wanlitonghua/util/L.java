/*
 * Writes info logs only while isDebug is true. The one-argument form uses the tag "wanli".
 */
package com.apps.wanlitonghua.util;

import android.util.Log;

/**
 * 日志
 */
public class L {
    public static boolean isDebug = true;

    public static void i(String msg) {
        i("wanli", msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into "null".
            Log.i(tag, String.valueOf(msg));
        }
    }
}
