/*
 * Robolectric tests of the account tab in MainActivity for a user logged in through Backend.login.
 * They cover clearing the lesson cache, the service hotline, editing the nickname, reading a
 * notice and opening coupons. Setup waits until the tab header shows the seeded nickname, so every
 * test starts from a loaded profile. follow asserts which activity the last click started and
 * builds it from that intent, so a flow can continue from screen to screen.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.apps.wanlitonghua.activity.MyCouponActivity;
import com.apps.wanlitonghua.activity.NoticeActivity;
import com.apps.wanlitonghua.activity.NoticeDetailActivity;
import com.apps.wanlitonghua.activity.UserInfoActivity;
import com.apps.wanlitonghua.db.Kj;
import com.apps.wanlitonghua.db.Lesson;
import com.apps.wanlitonghua.db.LessonChild;
import com.apps.wanlitonghua.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    private MainActivity main;

    @Before
    public void openAccountTab() {
        Backend.start();
        // The session is stored before MainActivity is built, so the tab sees a logged-in user
        // from its first load.
        Backend.login(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_account).performClick();
        Backend.waitFor(() -> "李同学".contentEquals(text(main, R.id.nickname)));
    }

    private static CharSequence text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // Returns an empty string while the view is absent, so waitFor conditions can poll before
        // the layout exists.
        return v == null ? "" : v.getText();
    }

    private <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        // setup() runs the whole lifecycle, so the next screen's own requests start at once.
        return Robolectric.buildActivity(c, next).setup().get();
    }

    @Test
    public void clearCacheEmptiesTheLessonTables() {
        // One row is saved in each table, so the empty checks below prove a deletion rather than
        // an empty database.
        new Lesson().save();
        new LessonChild().save();
        new Kj().save();
        main.findViewById(R.id.shezhi).performClick();
        // Idling lets the settings click show its confirm dialog before the test fetches it as the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work queued by the positive button before the tables are queried.
        ShadowLooper.idleMainLooper();
        assertTrue(DataSupport.findAll(Lesson.class).isEmpty());
        assertTrue(DataSupport.findAll(LessonChild.class).isEmpty());
        assertTrue(DataSupport.findAll(Kj.class).isEmpty());
    }

    @Test
    public void dialerGetsTheServiceNumber() {
        // Each pass clicks again and reads the newest started intent, so the test passes once a
        // click dials the expected number.
        Backend.waitFor(() -> {
            main.findViewById(R.id.lianxikefu).performClick();
            Intent dial = shadowOf(main).getNextStartedActivity();
            return Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:400-800-1234".equals(dial.getDataString());
        });
    }

    @Test
    public void editedNicknameShowsInTheHeader() {
        main.findViewById(R.id.user_icon).performClick();
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        Backend.waitFor(() -> "李同学".contentEquals(((EditText) info.findViewById(R.id.nickname)).getText()));
        ((EditText) info.findViewById(R.id.nickname)).setText("李老师");
        info.findViewById(R.id.baocun).performClick();
        Backend.waitFor(() -> info.isFinishing());
        // Delivers RESULT_OK to MainActivity by hand, so that its result handling refreshes the
        // header with the new nickname.
        shadowOf(main).receiveResult(info.getIntent(), Activity.RESULT_OK, null);
        Backend.waitFor(() -> "李老师".contentEquals(text(main, R.id.nickname)));
        // The server is started once and kept in a static field, so the seeded nickname is put
        // back here; otherwise later tests would see the edited one.
        Backend.post("settings/update", "userId=" + Constant.uid + "&token=" + Constant.token + "&nickname=李同学");
    }

    @Test
    public void messageOpensWithItsContent() {
        main.findViewById(R.id.xiaoxi).performClick();
        NoticeActivity notices = follow(main, NoticeActivity.class);
        ListView list = notices.findViewById(R.id.listView);
        // The seeded notice list has two entries. Clicking row 0 must open the detail of the first
        // one.
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        NoticeDetailActivity detail = follow(notices, NoticeDetailActivity.class);
        Backend.waitFor(() -> text(detail, R.id.content).toString().contains("19:00"));
    }

    @Test
    public void couponsItemOpensTheCouponList() {
        main.findViewById(R.id.youhuiquan).performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
