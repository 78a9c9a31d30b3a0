/*
 * Small stateless helpers: device checks, ordering drawing points from engine data, converting
 * between milliseconds and clock strings, picking a server URL, and device and date strings.
 */
package com.lanberio.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;

import com.lanberio.bean.DrawPointBean;
import com.lanberio.util.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class CommonUtils {

    public static boolean detectOpenGLES20(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits, so 0x20000 means 2.0. A
        // missing ActivityManager counts as unsupported.
        return info != null && info.reqGlEsVersion >= 0x20000;
    }

    /**
     * 引擎的画线数据：键为点的序号 "0","1",...，值为 "x,y"（640x480 空间）
     */
    public static ArrayList<DrawPointBean> getDrawPoints(HashMap<String, String> lineMap) {
        // A TreeMap on the parsed integer keeps numeric order, so key 10 follows 9 rather than 1
        // as string order would. Keys that are not integers are logged and skipped.
        TreeMap<Integer, String> ordered = new TreeMap<>();
        for (String key : lineMap.keySet()) {
            try {
                ordered.put(Integer.parseInt(key), lineMap.get(key));
            } catch (NumberFormatException e) {
                LogUtils.e("getDrawPoints", "bad key " + key);
            }
        }
        ArrayList<DrawPointBean> points = new ArrayList<>();
        for (String xy : ordered.values()) {
            String[] p = xy.split(",");
            // Values without exactly one comma are dropped; for example, "12.5, 40" gives the
            // point (12.5, 40).
            if (p.length == 2) {
                points.add(new DrawPointBean(Float.parseFloat(p[0].trim()), Float.parseFloat(p[1].trim())));
            }
        }
        return points;
    }

    /**
     * "00:11:12" 或 "11:12" 转为毫秒
     */
    public static long stringTime2long(String time) {
        long seconds = 0;
        for (String part : time.trim().split(":")) {
            // Each colon multiplies the running total by 60: "01:02:03" gives (1*60+2)*60+3 = 3723
            // s, returned as 3723000 ms.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }

    /**
     * 毫秒转为 "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String long2TimeString(long time) {
        // Negative input prints as 00:00; 3723000 ms gives 01:02:03, and 83000 ms gives 01:23.
        long seconds = Math.max(0, time) / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * 第 index 个服务器地址；没有时仍用当前地址
     */
    public static String switchServer(String current, List<String> urls, int index) {
        // Falls back to current when urls is null or the index is out of range.
        return urls != null && index >= 0 && index < urls.size() ? urls.get(index) : current;
    }

    public static String getDevInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getCurrentDayTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
