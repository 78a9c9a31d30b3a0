/*
 * Tells whether the calling thread runs the main looper.
 */
package com.lanberio.util.thread_check;

import android.os.Looper;

public class UIThreadCheck {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
