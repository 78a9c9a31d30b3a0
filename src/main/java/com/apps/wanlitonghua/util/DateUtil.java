/*
 * Turns a time in seconds, given as text, into a date string in the default time zone.
 */
package com.apps.wanlitonghua.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /** 秒级时间戳转日期文字 */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        // Multiplying by 1000 gives milliseconds, e.g. "60" becomes 60000 ms. Text that is not a
        // number throws NumberFormatException.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
