/*
 * Opens the recorded, offline and text lesson screens against the backend and checks playback as
 * the user sees it: times, both chat lists and their tab, the slide, speed, seeking, pausing, the
 * keep-screen-on flag after resuming, and HTML text. open builds each screen with setup and
 * records its controller so close can destroy it after the test. The static helpers waitUntil,
 * text and slideShown are shared with the live and SDK rule tests, and waitUntil lets both the
 * engine threads and the main looper's delayed work progress while a condition is polled.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apps.wanlitonghua.activity.CusomizedPlayBackActivity;
import com.apps.wanlitonghua.activity.CustomizedOffinePlayBackActivity;
import com.apps.wanlitonghua.activity.CustomizedTextActivity;
import com.lanberio.bean.ChatBean;
import com.lanberio.player.base.BasePlayerView;
import com.lanberio.util.Constants;
import com.lanberio.util.LanbeRioClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SdkPlaybackTest {
    private ActivityController<? extends Activity> controller;

    /** Waits with the clock moving, so that delayed work (Picasso's delivery) runs too. */
    static void waitUntil(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            // Each poll moves the main looper clock by 50 ms, so delayed messages fire even though
            // that clock does not follow real time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean slideShown(Activity a, int playerId) {
        return ((BasePlayerView) a.findViewById(playerId)).getDuobeiPPTView().getPPTView().getDrawable() != null;
    }

    private <T extends Activity> T open(Class<T> cls, Intent extras) {
        Backend.start();
        // The caller's extras are copied onto an explicit intent for cls, so callers pass a bare
        // Intent holding only extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controller = c;
        return c.get();
    }

    private CusomizedPlayBackActivity openRecorded(String roomId) {
        return open(CusomizedPlayBackActivity.class, new Intent().putExtra("roomId", roomId).putExtra("uid", "7").putExtra("nickname", "学员"));
    }

    @After
    public void close() {
        // Null if a test fails before open has stored a controller.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void recordedLessonShowsTimesChatInBothTabsAndSlide() {
        CusomizedPlayBackActivity a = openRecorded("r1012");
        ListView all = a.findViewById(R.id.chatList), teacher = a.findViewById(R.id.chat_teacher_List);
        // Room r1012 has exactly one teacher message; the wait also needs the slide before times
        // and chat are read.
        waitUntil(() -> teacher.getAdapter().getCount() == 1 && slideShown(a, R.id.backplayer));
        assertEquals("05:00", text(a, R.id.portrait_total_time));
        assertNotEquals("00:00", text(a, R.id.portrait_current_time));
        assertEquals("同学们好，今天讲教育法律法规", ((ChatBean) all.getAdapter().getItem(0)).getContent());
        // The teacher tab swaps the lists: the teacher list becomes visible and the full list is
        // gone.
        a.findViewById(R.id.teacherMsg).performClick();
        assertEquals(View.VISIBLE, teacher.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
    }

    @Test
    public void pauseSeekAndSpeedChange() throws Exception {
        CusomizedPlayBackActivity a = openRecorded("r1022");
        waitUntil(() -> !text(a, R.id.portrait_current_time).equals("00:00"));
        // One click moves the speed button from its starting value to 1.2.
        a.findViewById(R.id.portrait_playback_speed).performClick();
        assertEquals("1.2", text(a, R.id.portrait_playback_speed));

        SeekBar bar = a.findViewById(R.id.portrait_seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag is replayed through the bar's own listener, with setProgress between start and
        // stop tracking, as a finger drag would do it.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(250);
        drag.onStopTrackingTouch(bar);
        // the replayed chat follows the new time on the engine's thread
        waitUntil(() -> text(a, R.id.portrait_current_time).startsWith("02:0")
                && ((ListView) a.findViewById(R.id.chatList)).getAdapter().getCount() == 2);

        // Pausing is checked with both clocks: the looper clock is advanced, real sleeps let the
        // playback threads run, and the shown time must not move across a further 1.2 s.
        a.findViewById(R.id.portrait_control).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        String paused = text(a, R.id.portrait_current_time);
        Thread.sleep(1200);
        ShadowLooper.idleMainLooper();
        assertEquals(paused, text(a, R.id.portrait_current_time));
    }

    @Test
    public void screenStaysOnWhenPlaybackResumes() {
        CusomizedPlayBackActivity a = openRecorded("r1022");
        // Going through stop and restart back to resume must leave FLAG_KEEP_SCREEN_ON set on the
        // window.
        controller.pause().stop().restart().start().resume();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void cachedLessonPlaysOffline() throws Exception {
        String server = Backend.start();
        // The lesson zip is copied from the backend into the directory later passed as filePath,
        // before the server address is changed.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "lanberio/normal/");
        dir.mkdirs();
        try (InputStream in = new URL(LanbeRioClient.BASE_URL + "r1022.zip").openStream()) {
            Files.copy(in, new File(dir, "r1022.zip").toPath());
        }
        // With the SDK's server pointed at a local port other than the backend, the lesson can
        // only come from the copied zip; the finally block puts back the address Backend.start
        // returned.
        Constants.setServer("http://127.0.0.1:9/");
        try {
            CustomizedOffinePlayBackActivity a = open(CustomizedOffinePlayBackActivity.class, new Intent()
                    .putExtra("id", "1022").putExtra("filePath", dir.getPath() + "/").putExtra("roomId", "r1022").putExtra("title", "心理学基础（回放）"));
            waitUntil(() -> !text(a, R.id.offline_current_time).equals("00:00") && slideShown(a, R.id.offline_player));
            // 04:00 is the 240 s totalTime carried by room r1022's index.
            assertEquals("04:00", text(a, R.id.offline_total_time));
            assertEquals("心理学基础（回放）", text(a, R.id.offline_title));
        } finally {
            Constants.setServer(server);
        }
    }

    @Test
    public void textLessonShowsTitleAndContent() {
        CustomizedTextActivity a = open(CustomizedTextActivity.class, new Intent()
                .putExtra("title", "职业理念").putExtra("content", "<h3>职业理念</h3><p>教育观、学生观、教师观。</p>"));
        assertEquals("职业理念", text(a, R.id.title_text));
        // The content is HTML, so only the paragraph's text is looked for inside the rendered
        // view.
        assertTrue(text(a, R.id.customized_text_content).contains("教育观、学生观、教师观。"));
    }
}
