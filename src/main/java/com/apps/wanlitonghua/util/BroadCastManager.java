/*
 * Passes intents between parts of the app through the support library's LocalBroadcastManager, so
 * they stay inside the process. Each call looks up the manager from the given Context. A receiver
 * must be unregistered with the same object it was registered with.
 */
package com.apps.wanlitonghua.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播
 */
public class BroadCastManager {
    private static BroadCastManager broadCastManager = new BroadCastManager();

    public static BroadCastManager getInstance() {
        return broadCastManager;
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void sendBroadCast(Context context, Intent intent) {
        // Receivers are called later on the main thread, not inside this call.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
