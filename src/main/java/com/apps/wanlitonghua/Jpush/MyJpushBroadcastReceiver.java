/*
 * Handles JPush broadcasts by branching on the intent action. Registration and
 * notification-arrival broadcasts are only logged. A custom message is passed on inside the app
 * through LocalBroadcastManager. An opened notification starts a detail screen chosen by the
 * "type" field in its JSON extras. The NotificationManager is fetched on the first broadcast and
 * kept in a field for later calls on the same receiver instance.
 */
package com.apps.wanlitonghua.Jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.apps.wanlitonghua.activity.BookDetailActivity;
import com.apps.wanlitonghua.activity.LessonDetailActivity;
import com.apps.wanlitonghua.activity.NewsDetailActivity;
import com.apps.wanlitonghua.activity.NoticeDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Set lazily in onReceive so the system service lookup happens at most once per receiver
     * instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Actions are compared as plain strings, so any action not listed here falls through to
        // the final log line.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            // Only the opened-notification branch starts an activity; an arriving notification is
            // logged and nothing else happens.
            openNotification(context, bundle);
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 获得自定义消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // In-app listeners must register on LocalBroadcastManager for the literal action "action"
        // to receive this relay.
        Intent msgIntent = new Intent("action");
        // The message body travels under the key "title", not under a message key.
        msgIntent.putExtra("title", message);
        if (!ExampleUtil.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                // Extras are attached only when they parse as a non-empty JSON object: "{}" parses
                // to length 0 and is dropped, and malformed text throws and is swallowed, but the
                // broadcast is still sent in both cases.
                if (extraJson.length() > 0) {
                    msgIntent.putExtra("extras", extras);
                }
            } catch (JSONException e) {

            }
        }
        // A local broadcast is delivered only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }

    /**
     * 获得通知
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);
    }

    /**
     * 启动相应的界面
     */
    private void openNotification(Context context, Bundle bundle) {
        // Without extras, or if they are malformed or lack the key a type needs, such as bookId,
        // no screen opens.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        if (ExampleUtil.isEmpty(extras)) return;
        try {
            JSONObject jsonObj = new JSONObject(extras);
            // A missing "type" key makes getString throw, which lands in the catch below. A type
            // other than book, course, news or message opens nothing.
            String type = jsonObj.getString("type");
            if (type.equals("book")) {
                Bundle detailExtras = new Bundle();
                detailExtras.putString("id", jsonObj.getString("bookId"));
                Intent i = new Intent(context, BookDetailActivity.class);
                i.putExtras(detailExtras);
                // NEW_TASK is needed because the receiver's context is not an Activity. CLEAR_TOP
                // reuses an existing instance of the target screen and finishes the activities
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if (type.equals("course")) {
                Bundle detailExtras = new Bundle();
                detailExtras.putString("id", jsonObj.getString("courseId"));
                // The course screen gets a fixed title, the type "course" and an empty inviteId,
                // which the lesson screen receives alongside the id.
                detailExtras.putString("mytitle", "课程详情");
                detailExtras.putString("type", "course");
                detailExtras.putString("inviteId", "");
                Intent i = new Intent(context, LessonDetailActivity.class);
                i.putExtras(detailExtras);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if (type.equals("news")) {
                Bundle detailExtras = new Bundle();
                detailExtras.putString("id", jsonObj.getString("newsId"));
                // News needs three keys, newsId, newsTitle and imgUrl; if any one is missing, the
                // exception aborts the branch before startActivity.
                detailExtras.putString("title", jsonObj.getString("newsTitle"));
                detailExtras.putString("imgUrl", jsonObj.getString("imgUrl"));
                Intent i = new Intent(context, NewsDetailActivity.class);
                i.putExtras(detailExtras);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if (type.equals("message")) {
                Bundle detailExtras = new Bundle();
                detailExtras.putString("id", jsonObj.getString("messageId"));
                Intent i = new Intent(context, NoticeDetailActivity.class);
                i.putExtras(detailExtras);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }

        } catch (JSONException e) {
            // Bad or incomplete extras are only printed, and the tap leaves the user where they
            // were.
            e.printStackTrace();
        }

    }
}
