/*
 * Drives the app's JPush service with the intents the push SDK delivers and checks two outcomes: a
 * custom message is sent on as a local broadcast carrying the message as title and the raw extras,
 * and an opened notification starts the detail screen its type names, with its id. Each push
 * builds the service, runs one start command, then drains the main looper so posted work is done
 * before the assertions. A last test opens the news screen against the backend and waits for the
 * article text.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.apps.wanlitonghua.Jpush.JpushService;
import com.apps.wanlitonghua.activity.BookDetailActivity;
import com.apps.wanlitonghua.activity.LessonDetailActivity;
import com.apps.wanlitonghua.activity.NewsDetailActivity;
import com.apps.wanlitonghua.activity.NoticeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands a push to the app's push service, as JPush delivers it. */
    private void push(String action, String message, String extras) {
        Intent push = new Intent(action);
        push.putExtra("cn.jpush.android.MESSAGE", message);
        push.putExtra("cn.jpush.android.EXTRA", extras);
        // Flags 0 and start id 1; a new service instance is created for each push.
        Robolectric.buildService(JpushService.class, push).create().startCommand(0, 1);
        // Drains what the service posted to the main thread, so the broadcast or started activity
        // is visible as soon as push returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void customMessageReachesTheLocalBroadcast() {
        // A one-slot array lets the anonymous receiver hand the received intent back to the test
        // method.
        Intent[] got = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent;
            }
        }, new IntentFilter("action"));
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "课程更新", "{\"courseId\":\"102\"}");
        assertEquals("课程更新", got[0].getStringExtra("title"));
        assertEquals("{\"courseId\":\"102\"}", got[0].getStringExtra("extras"));
    }

    @Test
    public void openedNotificationOpensItsScreenWithItsId() {
        String[][] cases = {
                {"{\"type\":\"book\",\"bookId\":\"201\"}", BookDetailActivity.class.getName(), "201"},
                {"{\"type\":\"course\",\"courseId\":\"102\"}", LessonDetailActivity.class.getName(), "102"},
                {"{\"type\":\"news\",\"newsId\":\"n1\",\"newsTitle\":\"t\",\"imgUrl\":\"u\"}", NewsDetailActivity.class.getName(), "n1"},
                {"{\"type\":\"message\",\"messageId\":\"m2\"}", NoticeDetailActivity.class.getName(), "m2"}};
        // getNextStartedActivity removes the intent it returns, so each case sees only the screen
        // its own push started.
        for (String[] c : cases) {
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", null, c[0]);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(c[1], opened.getComponent().getClassName());
            assertEquals(c[2], opened.getStringExtra("id"));
        }
        // An opened notification without extras must start no screen at all, leaving the queue
        // empty.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", null, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newsScreenShowsTheArticle() {
        Backend.start();
        Intent i = new Intent(app, NewsDetailActivity.class).putExtra("id", "n4").putExtra("title", "t");
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, i).setup().get();
        // Polls until the loaded article text contains the expected score.
        Backend.waitFor(() -> ((TextView) news.findViewById(R.id.content)).getText().toString().contains("70分"));
    }
}
