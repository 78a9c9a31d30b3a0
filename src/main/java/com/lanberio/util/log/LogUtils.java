/*
 * Logs under the single tag lanberio and joins all parts with no separator, so e("A: ", "x") logs
 * "A: x".
 */
package com.lanberio.util.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "lanberio";

    public static void d(String... parts) {
        Log.d(TAG, join(parts));
    }

    public static void e(String... parts) {
        Log.e(TAG, join(parts));
    }

    private static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            b.append(p);
        }
        return b.toString();
    }
}
