/*
 * Starts activities. It can finish the current one, or copy a map of values into the Intent as
 * extras. Both map-based methods go through putExtras, which picks the extra type from each
 * value's class.
 */
package com.apps.wanlitonghua.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转
 */
public class ActivitySkipUtil {

    public static void skipAnotherActivity(Activity activity, Class<?> cls, boolean isFinish) {
        activity.startActivity(new Intent(activity, cls));
        if (isFinish) {
            // Finishing right after the start closes the current page, so Back does not return to
            // it.
            activity.finish();
        }
    }

    public static void skipAnotherActivity(Activity activity, Class<?> cls, HashMap<String, ? extends Object> hashMap) {
        activity.startActivity(putExtras(new Intent(activity, cls), hashMap));
    }

    /** 从非 Activity 的 Context 跳转 */
    public static void skipAnotherForActivity(Context context, Class<?> cls, HashMap<String, ? extends Object> hashMap) {
        Intent intent = putExtras(new Intent(context, cls), hashMap);
        // Starting from a Context that is not an Activity needs a new task, and without this flag
        // Android refuses the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Integers and Booleans go in as their own types, and any other Serializable value except a
     * String goes in as Serializable. For example, a Long or a SubjectZdModel.DataBean goes in as
     * Serializable. Everything else is cast to String, so null is stored as a null String, and a
     * value that is not Serializable fails with ClassCastException.
     */
    private static Intent putExtras(Intent intent, HashMap<String, ? extends Object> hashMap) {
        for (Map.Entry<String, ? extends Object> entry : hashMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else if (value instanceof Serializable && !(value instanceof String)) {
                intent.putExtra(entry.getKey(), (Serializable) value);
            } else {
                intent.putExtra(entry.getKey(), (String) value);
            }
        }
        return intent;
    }
}
