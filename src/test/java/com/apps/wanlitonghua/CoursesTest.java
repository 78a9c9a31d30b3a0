/*
 * Robolectric tests of the course flows against the local backend. They cover filtering the course
 * tab by stage, type, subject and group, taking a free course, sharing, opening live and text
 * lessons, and caching courseware and video. Filter and course lists are found by walking the
 * window's view tree for a ListView whose adapter has a given class. Most steps click and then
 * poll with Backend.waitFor until the reply's titles or labels appear. newUser swaps the session
 * to a fresh account for tests that need a user who owns nothing.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.apps.wanlitonghua.activity.CustomizedLiveActivity;
import com.apps.wanlitonghua.activity.CustomizedOffinePlayBackActivity;
import com.apps.wanlitonghua.activity.CustomizedTextActivity;
import com.apps.wanlitonghua.activity.LessonDetailActivity;
import com.apps.wanlitonghua.activity.MyLessonActivity;
import com.apps.wanlitonghua.activity.MyLessonCacheActivity;
import com.apps.wanlitonghua.activity.MyLessonCacheJyActivity;
import com.apps.wanlitonghua.activity.MyLessonListActivity;
import com.apps.wanlitonghua.adapter.LeixingAdapet;
import com.apps.wanlitonghua.adapter.LessonNewAdapter;
import com.apps.wanlitonghua.adapter.XueDuanAdapter;
import com.apps.wanlitonghua.adapter.XuekeAdapter;
import com.apps.wanlitonghua.model.LessonModel;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.SDCardUtils;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /**
     * nextStarted and the service checks read the application's queues of started activities and
     * services through this object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        // Every test starts as the seeded user. newUser later replaces only the in-memory uid and
        // token.
        Backend.login(app);
    }

    // ---- course tab: filters

    @Test
    public void stageFilterNarrowsTheCourseList() {
        MainActivity main = courseTab();
        tap(main, "阶段");
        pick(main, XueDuanAdapter.class, 3); // 初中
        // Filtering by the fourth stage entry leaves two of the three seeded courses, compared in
        // the order the server returns them.
        Backend.waitFor(() -> titles(main).size() == 2);
        assertEquals("[教育知识与能力直播班, 学科知识·初中数学]", titles(main).toString());
    }

    @Test
    public void choosingATypeClearsStageAndRefillsSubjects() {
        MainActivity main = courseTab();
        // pick finds the list by its adapter class and clicks it directly, so the dropdown need
        // not be opened with tap first.
        pick(main, XueDuanAdapter.class, 3);
        Backend.waitFor(() -> titles(main).size() == 2);
        tap(main, "类型");
        pick(main, LeixingAdapet.class, 1); // 教师资格
        // Picking a type clears the stage filter, so all three courses come back, and the subject
        // list is refilled with four entries.
        Backend.waitFor(() -> titles(main).size() == 3);
        assertEquals(4, list(main, XuekeAdapter.class).getAdapter().getCount());
    }

    @Test
    public void switchingGroupShowsOnlyThatGroup() {
        MainActivity main = courseTab();
        main.findViewById(R.id.jiaoshizhaipin).performClick();
        // The test waits for a title that only this group has, so it cannot pass on the list left
        // over from the previous group.
        Backend.waitFor(() -> titles(main).contains("结构化面试技巧"));
        assertEquals("[教育综合冲刺班, 结构化面试技巧]", titles(main).toString());
    }

    @Test
    public void backToTheFirstGroupDropsTheSubjectFilter() {
        MainActivity main = courseTab();
        pick(main, XueDuanAdapter.class, 3); // 初中, so that the type's reply shows
        Backend.waitFor(() -> titles(main).size() == 2);
        pick(main, LeixingAdapet.class, 1); // 教师资格
        Backend.waitFor(() -> titles(main).size() == 3);
        pick(main, XuekeAdapter.class, 1); // 综合素质
        Backend.waitFor(() -> titles(main).size() == 1);
        // Under the current filters this group shows no courses. Going back to the first group
        // must then drop the subject filter and show all three again.
        main.findViewById(R.id.dianzi).performClick();
        Backend.waitFor(() -> titles(main).isEmpty());
        main.findViewById(R.id.jiaoshizige).performClick();
        Backend.waitFor(() -> titles(main).size() == 3);
    }

    @Test
    public void tappingACourseOpensItsDetail() {
        MainActivity main = courseTab();
        // Row 1 of the unfiltered list is course 102, and its id must arrive as the detail
        // screen's id extra.
        pick(main, LessonNewAdapter.class, 1);
        assertEquals("102", nextStarted(LessonDetailActivity.class).getStringExtra("id"));
    }

    // ---- buying a free course

    @Test
    public void freeCourseIsAddedToMyCourses() {
        newUser();
        // A fresh account owns nothing, so course 101 must offer the free-take label rather than
        // the enter-study one.
        LessonDetailActivity detail = detail("101");
        TextView buy = detail.findViewById(R.id.lijigoumai);
        Backend.waitFor(() -> "免费领取".contentEquals(buy.getText()));
        buy.performClick();
        Intent next = nextStarted(MyLessonActivity.class);
        MyLessonActivity mine = Robolectric.buildActivity(MyLessonActivity.class, next).setup().get();
        ListView listView = mine.findViewById(R.id.listView);
        // Taking the free course opens MyLessonActivity, whose list must then hold exactly that
        // one course.
        Backend.waitFor(() -> listView.getAdapter().getCount() == 1);
        assertEquals("综合素质精讲", ((LessonModel.DataBean) listView.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void buyTappedBeforeTheCourseArrivesWaitsForIt() {
        Intent intent = new Intent(app, LessonDetailActivity.class).putExtra("id", "102");
        // Only create() runs and the main looper is not idled, so the click below lands before any
        // course/info reply is handled.
        LessonDetailActivity detail = Robolectric.buildActivity(LessonDetailActivity.class, intent).create().get();
        TextView buy = detail.findViewById(R.id.lijigoumai);
        buy.performClick(); // course/info has not answered yet
        // The seeded user owns course 102, so once the course has loaded the button reads
        // enter-study and opens the lesson list.
        Backend.waitFor(() -> "进入学习".contentEquals(buy.getText()));
        buy.performClick();
        nextStarted(MyLessonListActivity.class);
    }

    // ---- sharing a course

    @Test
    public void sharingACourseToWechat() {
        LessonDetailActivity detail = detail("102");
        Backend.waitFor(() -> "进入学习".contentEquals(detail.<TextView>findViewById(R.id.lijigoumai).getText()));
        // Clears the static record of the last share, so the wait below cannot pass on a share
        // made by an earlier test.
        OnekeyShare.lastShared = null;
        detail.findViewById(R.id.shareBtn).performClick();
        // The share sheet is a fragment found by its tag, and the test waits for it before
        // clicking its WeChat button.
        Backend.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("分享赚钱") != null);
        detail.getSupportFragmentManager().findFragmentByTag("分享赚钱").getView().findViewById(R.id.weixin).performClick();
        Backend.waitFor(() -> OnekeyShare.lastShared != null && Wechat.NAME.equals(OnekeyShare.lastShared.get("platform")));
        assertEquals("教育知识与能力直播班", OnekeyShare.lastShared.get("title"));
    }

    // ---- opening a lesson

    @Test
    public void liveLessonOpensTheLivePlayer() {
        LessonDetailActivity detail = detail("102");
        ListView lessons = detail.findViewById(R.id.listView);
        Backend.waitFor(() -> lessons.getAdapter() != null);
        lessons.performItemClick(null, 0, 0);
        Intent next = nextStarted(CustomizedLiveActivity.class);
        // The first lesson of live course 102 is lesson 1021, so the live player must get room
        // r1021.
        assertEquals("r1021", next.getStringExtra("roomId"));
    }

    @Test
    public void textLessonOfANormalCourseOpensItsText() {
        newUser();
        // Buys course 101 on the server for the new user, so its lessons open; the unbought-course
        // test below shows the refusal otherwise.
        Backend.post("course/buy", "userId=" + Constant.uid + "&token=" + Constant.token + "&id=101&targetType=course");
        LessonDetailActivity detail = detail("101");
        ListView lessons = detail.findViewById(R.id.listView);
        Backend.waitFor(() -> lessons.getAdapter() != null);
        lessons.performItemClick(null, 0, 0);
        Intent next = nextStarted(CustomizedTextActivity.class);
        assertTrue(next.getStringExtra("content").contains("职业理念"));
    }

    @Test
    public void unboughtCourseDoesNotOpenLessons() {
        newUser();
        LessonDetailActivity detail = detail("105");
        ListView lessons = detail.findViewById(R.id.listView);
        Backend.waitFor(() -> lessons.getAdapter() != null);
        lessons.performItemClick(null, 0, 0);
        // Tapping a lesson of an unbought course must show the buy-first toast.
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
    }

    // ---- caching a lesson's courseware and video

    @Test
    public void pdfAndZipDownloadAndShowAsCached() {
        // Mounted external storage is needed because downloads are written under the SD card path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyLessonListActivity lessons = myLessons();
        rowView(lessons, 0, R.id.huancunkejian).performClick();
        // the phone runs the download service that FileDownloader starts
        Backend.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric does not run started services by itself, so the test builds the download
        // service from the queued intent and starts it.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        waitWithClock(() -> "查看课件".contentEquals(rowView(lessons, 0, R.id.huancunkejian).getText()));
        rowView(lessons, 0, R.id.huancunkecheng).performClick();
        Backend.waitFor(() -> "查看视频".contentEquals(rowView(lessons, 0, R.id.huancunkecheng).getText()));
        // Both files go to one directory: the courseware is named after lesson 1021 as a PDF, and
        // the video after room r1021 as a zip.
        String dir = SDCardUtils.getSDCardPath() + "lanberio/normal/";
        assertTrue(new File(dir + "1021.pdf").length() > 0);
        assertTrue(new File(dir + "r1021.zip").length() > 0);

        // Each cache screen must list exactly one entry: the video or the handout just downloaded.
        ListView videos = Robolectric.buildActivity(MyLessonCacheActivity.class).setup().get().findViewById(R.id.listView);
        assertEquals(1, videos.getAdapter().getCount());
        ListView handouts = Robolectric.buildActivity(MyLessonCacheJyActivity.class).setup().get().findViewById(R.id.listView);
        assertEquals(1, handouts.getAdapter().getCount());

        // reopened, the row keeps its cached labels, and the cached video plays offline
        MyLessonListActivity again = myLessons();
        assertEquals("查看课件", rowView(again, 0, R.id.huancunkejian).getText().toString());
        rowView(again, 0, R.id.huancunkecheng).performClick();
        Intent offline = nextStarted(CustomizedOffinePlayBackActivity.class);
        // The offline player gets the directory rather than a file path, together with the room id
        // that names the zip.
        assertEquals(dir, offline.getStringExtra("filePath"));
        assertEquals("r1021", offline.getStringExtra("roomId"));
    }

    @Test
    public void videoIsCachedForItsRowThoughAnotherRowWasTapped() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyLessonListActivity lessons = myLessons();
        rowView(lessons, 0, R.id.huancunkecheng).performClick();
        rowView(lessons, 1, R.id.huancunkejian).performClick(); // while the video still downloads
        Backend.waitFor(() -> "查看视频".contentEquals(rowView(lessons, 0, R.id.huancunkecheng).getText()));
        // The finished video must mark row 0, while row 1's video button keeps its uncached label.
        assertEquals("缓存视频", rowView(lessons, 1, R.id.huancunkecheng).getText().toString());
    }

    // ---- helpers

    /** Like Backend.waitFor, and lets the clock run, for callbacks posted with a delay (FileDownloader). */
    private static void waitWithClock(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            // Each pass moves the main looper clock forward 50 ms, so a callback posted with a
            // delay of up to 50 ms runs within one pass.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private MainActivity courseTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_lesson).performClick();
        // The unfiltered tab shows three seeded courses, the count every filter test starts from.
        Backend.waitFor(() -> titles(main).size() == 3);
        return main;
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        ListView listView = list(activity, LessonNewAdapter.class);
        // While no course list is in the view tree, this returns an empty list, so waits can poll
        // early without failing.
        for (int i = 0; listView != null && i < listView.getAdapter().getCount(); i++) {
            titles.add(((LessonModel.DataBean) listView.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    private static ListView list(Activity activity, Class<?> adapter) {
        // Matching is by adapter class, so if two lists shared one adapter class, the first found
        // in depth-first order would be used.
        return find(activity.getWindow().getDecorView(), ListView.class, v -> adapter.isInstance(v.getAdapter()));
    }

    private static void tap(Activity activity, String text) {
        // Clicks the first TextView whose text equals the label exactly, and throws
        // NullPointerException if none matches.
        find(activity.getWindow().getDecorView(), TextView.class, v -> text.contentEquals(v.getText())).performClick();
    }

    private static void pick(Activity activity, Class<?> adapter, int position) {
        // The clicked view is null and the position doubles as the id, so this suits only item
        // listeners that read the position.
        list(activity, adapter).performItemClick(null, position, position);
    }

    private static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        // The search is depth-first with each parent before its children, and returns the first
        // match in that order or null.
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A user who owns nothing yet: a first QQ sign-in creates one. */
    private void newUser() {
        // The nanoTime suffix gives each call a new unionid, so each call signs in an unseen QQ
        // account and gets a new user.
        JsonObject reply = Backend.post("registerloginQQwx", "type=qq&name=courses&unionid=courses-" + System.nanoTime());
        Constant.uid = reply.getAsJsonObject("info").getAsJsonObject("user").get("id").getAsString();
        // The token is read from the top level of this reply, while the user id sits inside info.
        // The stored preferences still hold the seeded user.
        Constant.token = reply.get("token").getAsString();
    }

    private LessonDetailActivity detail(String id) {
        Intent intent = new Intent(app, LessonDetailActivity.class).putExtra("id", id);
        // setup() runs the full lifecycle, unlike the create()-only build in the early-buy test.
        return Robolectric.buildActivity(LessonDetailActivity.class, intent).setup().get();
    }

    private Intent nextStarted(Class<?> screen) {
        // Waiting on peek leaves the intent queued; it is then taken off the queue and its target
        // class checked.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The seeded user's live course 102: lesson 1021 (room r1021, courseware) and 1022 (no courseware). */
    private MyLessonListActivity myLessons() {
        // Both storage permissions are granted before the screen is built, so checks of them pass
        // during caching.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, MyLessonListActivity.class)
                .putExtra("id", "102").putExtra("title", "教育知识与能力直播班").putExtra("type", "live");
        MyLessonListActivity activity = Robolectric.buildActivity(MyLessonListActivity.class, intent).setup().get();
        ListView listView = activity.findViewById(R.id.listView);
        // Waits until both lessons are listed, so rowView has two rows to index.
        Backend.waitFor(() -> listView.getAdapter().getCount() == 2);
        return activity;
    }

    private static TextView rowView(Activity activity, int row, int id) {
        ListView listView = activity.findViewById(R.id.listView);
        // ListView creates row views only during layout. When none exist yet, a 1080×1920 measure
        // and layout makes the visible rows.
        if (listView.getChildCount() == 0) {
            listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            listView.layout(0, 0, 1080, 1920);
        }
        // row is a child index, which equals the adapter position only while the list is
        // unscrolled.
        return listView.getChildAt(row).findViewById(id);
    }
}
