/*
 * Null-tolerant helpers: numbers from loose input, decimal rounding, byte-size text, and
 * timestamps in the yyyy-MM-dd HH:mm:ss pattern that getTime writes and getcha parses back.
 */
package com.apps.wanlitonghua.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 空值与格式工具
 */
public class Tools {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** 数字或数字字符串转 int，空或非法为 0 */
    public static int isIntNull(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            // Parsing as a double first lets "12.9" give 12 by truncation instead of failing as an
            // int parse.
            return (int) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String isNull(Object o) {
        return o == null ? "" : o.toString();
    }

    public static double isDoubleNull(String s) {
        try {
            // A null string throws NullPointerException here, which the broad catch also turns
            // into 0.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double round(double v, int scale) {
        // Going through Double.toString keeps the decimal as printed, so round(2.675, 2) is 2.68
        // rather than the 2.67 that the binary value would round to.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getPrintSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // E.g. 1536 bytes gives 1.50KB; under 1024 the raw count is shown with no decimals.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }

    public static String getTime() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** 两个 getTime() 时间之差，如 "1分05秒" */
    public static String getcha(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
            // Whole seconds between the two; 10:00:00 to 10:01:05 on the same date is 65, shown as
            // 1分05秒.
            long seconds = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
            return seconds / 60 + "分" + String.format("%02d", seconds % 60) + "秒";
        } catch (ParseException | NullPointerException e) {
            return "0分00秒";
        }
    }

    public static String delHTMLTag(String html) {
        // E.g. "<p>a&nbsp;b</p>" becomes "a b".
        return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }
}
