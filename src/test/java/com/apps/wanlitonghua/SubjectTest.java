/*
 * Robolectric tests for the question bank: practising a category, scoring, error analysis, past
 * papers, choosing an exam, and the lists of wrong, collected and practised questions. Before
 * every test, Backend is started and logged in. Answers are recorded in the shared Singleton,
 * which SubjectResultActivity reads to score them. finish fills that Singleton directly, so a
 * result screen can be tested without answering on screen. Navigation is followed through started
 * intents, and question pages are reached through the ViewPager's FragmentPagerAdapter.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.apps.wanlitonghua.activity.CuotiAllJxActivity;
import com.apps.wanlitonghua.activity.LianXiActivity;
import com.apps.wanlitonghua.activity.MyErrorSubjectActivity;
import com.apps.wanlitonghua.activity.MySubjectCollActivity;
import com.apps.wanlitonghua.activity.MySubjectKeepActivity;
import com.apps.wanlitonghua.activity.StErrorJxActivity;
import com.apps.wanlitonghua.activity.SubjectMoreActivity;
import com.apps.wanlitonghua.activity.SubjectResultActivity;
import com.apps.wanlitonghua.activity.SubjectZdActivity;
import com.apps.wanlitonghua.activity.SubjectZdTkuActivity;
import com.apps.wanlitonghua.activity.ZhenTiNewActivity;
import com.apps.wanlitonghua.adapter.Singleton;
import com.apps.wanlitonghua.fragment.SubjectFragment;
import com.apps.wanlitonghua.model.SubjectModel;
import com.apps.wanlitonghua.ui.ExamActivity;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubjectTest {

    @Before
    public void login() {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
    }

    /**
     * Asserts that the last activity started by from is of class c, then builds it from that
     * intent so it carries the same extras.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The question-bank tab of the main screen, its categories loaded. */
    private static SubjectFragment subjectTab(MainActivity main) {
        main.findViewById(R.id.tab_subject).performClick();
        // The fragment is added after the tab click, so the test first waits for it to be attached
        // and then for its category list to fill.
        Backend.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubjectFragment));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubjectFragment) {
                ListView list = f.getView().findViewById(R.id.listView);
                Backend.waitFor(() -> list.getAdapter().getCount() > 0);
                return (SubjectFragment) f;
            }
        }
        // This is only reached if the fragment found by the wait is no longer in the manager.
        throw new AssertionError();
    }

    /** A row of the category list, by name (null while the list does not show it). */
    private static View categoryRow(SubjectFragment tab, String name) {
        ListView list = tab.getView().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((SubjectModel.CategoriesBean) list.getAdapter().getItem(i)).getName())) {
                // Each call builds a fresh row view from the adapter, so repeated calls see the
                // current data rather than a cached view.
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    private static void tapRow(Activity a, String part) {
        ListView list = a.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched on the item's string form containing part. The first match is
            // clicked, and no match fails with part as the message.
            if (String.valueOf(list.getAdapter().getItem(i)).contains(part)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(part);
    }

    /** The view of question page i, once the pager shows it. */
    private static View page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        Backend.waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        // This relies on getItem returning the same fragment that the pager attached, because it
        // waits for that fragment's view to exist.
        Backend.waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Clicks the option-th button of the page's answer group, counting from 0, so option 0 is the
     * first choice (shown as "A" in the error analysis).
     */
    private static void choose(View page, int option) {
        ((RadioGroup) page.findViewById(R.id.radio_group_exam)).getChildAt(option).performClick();
    }

    private static SubjectResultActivity finish(String id, String... idAns) {
        // Singleton is shared across tests, so its answers are cleared before the new id/answer
        // pairs are added. Without this, answers from an earlier test would be scored too.
        Singleton s = Singleton.getInstance();
        s.setId(id);
        s.getDatas().clear();
        for (int k = 0; k < idAns.length; k += 2) {
            Map<String, String> m = new HashMap<>();
            m.put("id", idAns[k]);
            m.put("ans", idAns[k + 1]);
            s.getDatas().add(m);
        }
        SubjectResultActivity r = Robolectric.buildActivity(SubjectResultActivity.class).setup().get();
        // The score is filled in after the result screen loads, so its text being non-empty marks
        // the end of scoring.
        Backend.waitFor(() -> !text(r.getWindow().getDecorView(), R.id.score).isEmpty());
        return r;
    }

    @Test
    public void practiseCategoryShowsScoreAndWrongAnalysis() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        categoryRow(subjectTab(main), "教育知识与能力").findViewById(R.id.subject_top).performClick();
        LianXiActivity lianxi = follow(main, LianXiActivity.class);
        tapRow(lianxi, "全部题目");
        SubjectZdTkuActivity zd = follow(lianxi, SubjectZdTkuActivity.class);
        // Only q5 and q6 are answered. q7 is opened but left without a choice, so it is left out
        // of the count.
        choose(page(zd, 0), 1); // q5 right
        choose(page(zd, 1), 0); // q6 wrong
        zd.findViewById(R.id.jiexidaan).performClick();
        // After the analysis button, the wrong-answer mark must show on q6's page.
        assertEquals(View.VISIBLE, page(zd, 1).findViewById(R.id.huidacuowu).getVisibility());
        page(zd, 2); // q7 skipped
        zd.findViewById(R.id.gengduo).performClick();

        SubjectResultActivity result = follow(zd, SubjectResultActivity.class);
        Backend.waitFor(() -> !text(result.getWindow().getDecorView(), R.id.score).isEmpty());
        // One right out of two answered gives 50. The grid has two entries, one per answered
        // question, so the skipped q7 does not appear.
        assertEquals("50", text(result.getWindow().getDecorView(), R.id.score));
        assertEquals("1/2题 ", text(result.getWindow().getDecorView(), R.id.max_score_num));
        assertEquals(2, ((GridView) result.findViewById(R.id.gridView)).getAdapter().getCount());

        result.findViewById(R.id.cuotijiexi).performClick();
        StErrorJxActivity jx = follow(result, StErrorJxActivity.class);
        View wrong = page(jx, 0);
        assertEquals(1, ((ViewPager) jx.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("最近发展区理论的提出者是？", text(wrong, R.id.txt_exam_content));
        // The analysis shows the user's choice by letter: option 0 chosen on q6 becomes "A".
        assertEquals("你的答案：A", text(wrong, R.id.yixuanxiang));
    }

    @Test
    public void pastPaperOpensFromPaperList() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LianXiActivity.class).putExtra("id", "11").putExtra("title", "综合素质");
        LianXiActivity lianxi = Robolectric.buildActivity(LianXiActivity.class, i).setup().get();
        tapRow(lianxi, "模考真题");
        ZhenTiNewActivity papers = follow(lianxi, ZhenTiNewActivity.class);
        ListView list = papers.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() == 5); // 模考, 2024, 2023, 真题, 2023
        // Row 4 is the last paper group, and the first paper in its grid is clicked.
        GridView grid = list.getAdapter().getView(4, null, list).findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        // The exam screen is started through the application context, so the next intent is read
        // from the application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), next.getComponent().getClassName());
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, next).setup().get();
        assertEquals("最早提出“教学相长”的著作是？", text(page(exam, 0), R.id.txt_exam_content));
        assertEquals(3, ((ViewPager) exam.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void skippedAnswersLeftOutAndChoicesScoredWhole() {
        // q1 right, q2 skipped, q3 (A,B,D) right in any order, q4 wrong
        SubjectResultActivity r = finish("11", "q1", "0", "q2", "99", "q3", "3,0,1", "q4", "0");
        assertEquals("67", text(r.getWindow().getDecorView(), R.id.score));
        assertEquals("2/3题 ", text(r.getWindow().getDecorView(), R.id.max_score_num));
        r = finish("11", "q3", "0,1");
        assertEquals("0/1题 ", text(r.getWindow().getDecorView(), R.id.max_score_num));
    }

    @Test
    public void keepPractisingOpensTheScreenOfTheType() {
        // The type is static on Singleton and decides which practice screen "keep practising"
        // opens.
        Singleton.setType("1");
        SubjectResultActivity r = finish("12", "q5", "1");
        r.findViewById(R.id.jixudati).performClick();
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(SubjectZdTkuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("id"));
        Singleton.setType("0");
        // The first intent was already taken by getNextStartedActivity, so this call reads the one
        // started by the second click.
        r.findViewById(R.id.jixudati).performClick();
        assertEquals(SubjectZdActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingTheExamReloadsTheCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubjectFragment tab = subjectTab(main);
        tab.getView().findViewById(R.id.more_subject).performClick();
        SubjectMoreActivity more = follow(main, SubjectMoreActivity.class);
        tapRow(more, "教师招聘");
        // Three taps walk down the choice levels. The last one should save the choice and close
        // the screen.
        tapRow(more, "小学");
        tapRow(more, "教育综合");
        assertEquals("教师招聘", SharedPreferencesUtil.getData(more, "yijiName", ""));
        assertTrue(more.isFinishing());
        // The category tab should reload by itself. The row is null until the new list shows it,
        // hence the null check before reading its description.
        Backend.waitFor(() -> categoryRow(tab, "综合素质") != null
                && text(categoryRow(tab, "综合素质"), R.id.subject_desc).startsWith("教师招聘"));
    }

    @Test
    public void wrongAndCollectedQuestionsAreListed() {
        // Answering q7 wrongly through the result screen is what puts it on the error list checked
        // next.
        finish("12", "q7", "0");
        MyErrorSubjectActivity errors = Robolectric.buildActivity(MyErrorSubjectActivity.class).setup().get();
        ListView list = errors.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        assertTrue(rowTexts(list).contains("学习动机越强，学习效率越高。"));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubjectZdActivity.class).putExtra("id", "21");
        SubjectZdActivity zd = Robolectric.buildActivity(SubjectZdActivity.class, i).setup().get();
        page(zd, 0);
        zd.findViewById(R.id.shoucang).performClick();
        // The collect button turns selected only after the server accepts the collection, so the
        // wait covers the request.
        Backend.waitFor(() -> zd.findViewById(R.id.shoucang).isSelected());
        MySubjectCollActivity coll = Robolectric.buildActivity(MySubjectCollActivity.class).setup().get();
        ListView collected = coll.findViewById(R.id.listView);
        Backend.waitFor(() -> collected.getAdapter().getCount() > 0);
        assertTrue(rowTexts(collected).contains("我国义务教育的年限是？"));
    }

    @Test
    public void practiceRecordOpensItsFullAnalysis() {
        // Finishing paper "p2" with two answers creates the practice record that the list then
        // shows.
        finish("p2", "q2", "1", "q4", "0");
        MySubjectKeepActivity records = Robolectric.buildActivity(MySubjectKeepActivity.class).setup().get();
        tapRow(records, "2023年综合素质模拟卷");
        CuotiAllJxActivity all = follow(records, CuotiAllJxActivity.class);
        assertEquals("教师职业道德的核心是？", text(page(all, 0), R.id.txt_exam_content));
        // The full analysis has two pages, matching the two answers recorded for this paper.
        assertEquals(2, ((ViewPager) all.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /**
     * Joins every row's title, each followed by a newline, so a test can check with contains
     * whether a question appears anywhere in the list.
     */
    private static String rowTexts(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(text(list.getAdapter().getView(i, null, list), R.id.error_title)).append('\n');
        }
        return sb.toString();
    }
}
