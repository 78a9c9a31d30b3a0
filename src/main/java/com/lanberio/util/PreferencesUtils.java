/*
 * Reads and writes strings in the private SharedPreferences file lanberio_sdk.
 */
package com.lanberio.util;

import android.content.Context;

public class PreferencesUtils {
    private static final String NAME = "lanberio_sdk";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
