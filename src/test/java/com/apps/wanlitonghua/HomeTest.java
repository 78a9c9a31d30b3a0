/*
 * Robolectric tests of MainActivity's home screen against the seeded backend data. They cover the
 * banner, category grid, notice and news lists, popular and live course grids, the first-load
 * popup and the refresh broadcast. open can log in before building the activity, then waits until
 * the news list has rows, which the tests take as the home data having arrived. The row helpers
 * ask each adapter for a freshly built row view instead of reading laid-out children, so they work
 * without running layout.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.apps.wanlitonghua.activity.LessonDetailActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.util.BroadCastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Login is left to each test through open, because logged-out and logged-in taps lead to
        // different screens.
        Backend.start();
    }

    private MainActivity open(boolean login) {
        if (login) {
            // The session is stored before the activity is built, so MainActivity starts as logged
            // in.
            Backend.login(RuntimeEnvironment.getApplication());
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> count(R.id.news_list) > 0);
        return main;
    }

    private int count(int id) {
        AdapterView<?> list = main.findViewById(id);
        // Returns zero for a missing view or an adapter not yet set, so waits can poll before data
        // arrives.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private String text(int listId, int row, int textId) {
        AdapterView<?> list = main.findViewById(listId);
        // getView with a null convertView builds a new row, so the text comes from the adapter's
        // data even for rows not on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(textId)).getText().toString();
    }

    private void tap(int listId, int row) {
        AdapterView<?> list = main.findViewById(listId);
        // Passes the freshly built row as the clicked view, for listeners that read from it.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void homeShowsSeededBannerCategoriesAndLists() {
        open(false);
        // The banner's first child is taken as its pager, and its three pages match the seeded
        // banners.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("综合素质", text(R.id.gridView, 0, R.id.cate_name));
        assertEquals(9, count(R.id.gridView));
        assertEquals("2024年下半年教师资格考试报名时间公布", text(R.id.tongzhilistview, 0, R.id.news_item_title));
        assertEquals("综合素质精讲", text(R.id.rementuijiangridView, 0, R.id.item_title));
        assertTrue(count(R.id.zhiboketanggridView) > 0);
        assertEquals("成绩查询入口与合格标准", text(R.id.news_list, 0, R.id.home_news_title));
    }

    @Test
    public void categoryShowsItsPageWithCoursesAndCourseOpensDetail() {
        open(true);
        tap(R.id.gridView, 0);
        Backend.waitFor(() -> count(R.id.newlessonListView) > 0);
        // A category tap shows the category page container inside MainActivity instead of starting
        // an activity.
        assertEquals(View.VISIBLE, main.findViewById(R.id.kecheng_container).getVisibility());
        assertEquals("综合素质精讲", text(R.id.newlessonListView, 0, R.id.kecheng_title));
        assertEquals("2024年下半年教师资格考试报名时间公布", ((TextView) main.findViewById(R.id.shijianText)).getText().toString());
        tap(R.id.newlessonListView, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        // Back closes the category page first: the container hides and the activity stays open.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.kecheng_container).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void categoryTileTappedBeforeItsNewsArriveDoesNothing() {
        open(true);
        tap(R.id.gridView, 0);
        // Runs the pending fragment transaction now, so the category page exists but its news
        // reply has not been handled yet.
        main.getFragmentManager().executePendingTransactions();
        main.findViewById(R.id.baokaoshijian).performClick();
        // The early click must start nothing; the same click after the data arrives opens the
        // first notice by its title.
        assertNull(shadowOf(main).getNextStartedActivity());
        Backend.waitFor(() -> count(R.id.newlessonListView) > 0);
        main.findViewById(R.id.baokaoshijian).performClick();
        assertEquals("2024年下半年教师资格考试报名时间公布", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void courseTapOpensLoginWhenLoggedOut() {
        open(false);
        // While logged out, both a popular course and a category tile must send the user to
        // LoginActivity.
        tap(R.id.rementuijiangridView, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.gridView, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void courseTapOpensDetailWhenLoggedIn() {
        open(true);
        // Row 1 of the popular grid is live course 102, so its detail screen must get id 102 and
        // type live.
        tap(R.id.rementuijiangridView, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
        assertEquals("live", next.getStringExtra("type"));
    }

    @Test
    public void firstLoadPopupOpensItsCourse() {
        open(false);
        // The popup shown on first load is the latest dialog, and its image must open course 102
        // and close the popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.start_img).performClick();
        assertFalse(popup.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
        assertEquals("课程详情", next.getStringExtra("title"));
    }

    @Test
    public void refreshBroadcastReloadsWithoutPopup() {
        open(false);
        // The first-load popup is closed before the refresh, so the count checked at the end shows
        // whether the refresh opened it again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        AdapterView<?> news = main.findViewById(R.id.news_list);
        // Keeps the old first item, so the wait recognises reloaded data by a new object and not
        // only by count.
        Object before = news.getAdapter().getItem(0);
        BroadCastManager.getInstance().sendBroadCast(main, new Intent("fragment_home_left"));
        Backend.waitFor(() -> count(R.id.news_list) == 2 && news.getAdapter().getItem(0) != before);
        assertEquals(6, count(R.id.rementuijiangridView));
        // Only the first-load popup must have been shown, meaning the refresh reloaded the lists
        // without showing the popup.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
