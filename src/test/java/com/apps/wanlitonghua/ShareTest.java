/*
 * Robolectric tests for the share-and-earn screens: paged share records, sharing a course, saving
 * a withdrawal account, and withdrawing commission. Before every test, Backend is started and
 * logged in. Each test then builds real activities and drives them through clicks, text entry and
 * synthetic touches. Results are checked through view text, the latest toast and the next started
 * intent. Some tests also read server state directly with Backend.post, using the static
 * Constant.uid and Constant.token. The small helpers below are shared across the tests.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.apps.wanlitonghua.act.BankActivity;
import com.apps.wanlitonghua.act.FenXiangZhuanQianActivity;
import com.apps.wanlitonghua.act.ShareJlActivity;
import com.apps.wanlitonghua.act.ShareJlDActivity;
import com.apps.wanlitonghua.act.ShareListActivity;
import com.apps.wanlitonghua.act.ShouYiActivity;
import com.apps.wanlitonghua.act.TiXianActivity;
import com.apps.wanlitonghua.model.FenXiangLieBiaoModel;
import com.apps.wanlitonghua.util.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void login() {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds and fully sets up an activity of class c. Its extras come in key/value pairs, so
     * ("money", "1.00") adds one string extra. An odd number of extras makes extras[k + 1] run
     * past the end of the array and throw.
     */
    private static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the saved withdrawal account straight from the server, under the current uid and
     * token. The tests use it to confirm that a save actually reached the server, not only the
     * screen.
     */
    private static JsonObject account() {
        return Backend.post("course/share/account/info", "userId=" + Constant.uid + "&token=" + Constant.token).getAsJsonObject("accountinfo");
    }

    /** Scrolls the list to its end and pulls it up, as a user asks for the next page. */
    private static void pullUp(ShareJlActivity jl, ListView list) {
        // Moving the list to its last row first puts the list at its end, where a pull-up can ask
        // for the next page.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        SmartRefreshLayout layout = jl.findViewById(R.id.refreshLayout);
        // The touch events are built by hand: down at the layout's centre, then a move and an up
        // 300 px higher. Together they form an upward drag of the kind a finger makes.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Two seconds of main-looper time lets the load-more animation and any delayed callbacks
        // run before the caller checks the list.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void recordsComePageByPageUntilTheEndAndRefreshStartsOver() {
        ShareJlActivity jl = Robolectric.buildActivity(ShareJlActivity.class).setup().get();
        ListView list = jl.findViewById(R.id.listView);
        // The first page is expected to hold exactly 10 records. That makes position 10 the first
        // row of page 2 further down.
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        // Page 2 is fetched directly from the server so that the expected row count and the first
        // id come from the same data the screen will load.
        JsonArray page2 = Backend.post("course/share/record", "userId=" + Constant.uid + "&token=" + Constant.token + "&page=2")
                .getAsJsonArray("sharerecords");
        pullUp(jl, list);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10 + page2.size());
        // Position 10 is the first row after page 1's ten rows (positions 0 to 9). Clicking it
        // should open the detail screen for page 2's first record.
        list.performItemClick(null, 10, 10);
        Intent next = shadowOf(jl).getNextStartedActivity();
        assertEquals(ShareJlDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page2.get(0).getAsJsonObject().get("id").getAsString(), next.getStringExtra("id"));

        // A second pull-up follows page 2. No further page is expected, so the end-of-list toast
        // is checked instead of a row count.
        pullUp(jl, list);
        assertEquals("没有更多啦O(∩_∩)O", toast());
        ((SmartRefreshLayout) jl.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the refresh runs, the count drops back to 10, which shows that the list was
        // replaced by page 1 rather than added to.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void courseIsSharedFromTheShareList() {
        // lastShared is static, so it is cleared first. The wait below then only passes on a share
        // made by this test.
        OnekeyShare.lastShared = null;
        FenXiangZhuanQianActivity fx = start(FenXiangZhuanQianActivity.class);
        fx.findViewById(R.id.ccccc).performClick();
        // The share list is built from the intent that the earn screen started, so it receives
        // whatever extras that click put in.
        ShareListActivity share = Robolectric.buildActivity(ShareListActivity.class, shadowOf(fx).getNextStartedActivity()).setup().get();
        ListView list = share.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        FenXiangLieBiaoModel.DataBean course = (FenXiangLieBiaoModel.DataBean) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        Backend.waitFor(() -> OnekeyShare.lastShared != null);
        assertEquals(course.getTitle(), OnekeyShare.lastShared.get("title"));
        // Only a part of the share URL is checked, because the rest of it depends on the course
        // and the user.
        assertTrue(OnekeyShare.lastShared.get("url").contains("/s/S"));
    }

    @Test
    public void bankAccountIsSaved() {
        BankActivity bank = start(BankActivity.class);
        EditText name = bank.findViewById(R.id.name_input);
        // Waiting for the name field to fill shows that the stored account has loaded. Without
        // this wait, the loaded value could overwrite the text set next.
        Backend.waitFor(() -> name.length() > 0);
        name.setText("王芳");
        bank.findViewById(R.id.tixian).performClick();
        Backend.waitFor(() -> "保存成功".equals(toast()));
        assertEquals("王芳", account().get("name").getAsString());
    }

    @Test
    public void bankAccountWithAnEmptyFieldIsRefused() {
        BankActivity bank = start(BankActivity.class);
        EditText num = bank.findViewById(R.id.bank_num_input);
        Backend.waitFor(() -> num.length() > 0);
        num.setText("");
        bank.findViewById(R.id.tixian).performClick();
        // The refusal is checked right after the click with no wait, so the empty-field check must
        // happen on the screen before any request goes out.
        assertEquals("请认真填写信息~", toast());
    }

    @Test
    public void withdrawalLowersTheBalance() {
        // The controller is kept so the earnings screen can later be paused and resumed. That is
        // how the test makes the screen load the balance again.
        ActivityController<ShouYiActivity> earnings = Robolectric.buildActivity(ShouYiActivity.class).setup();
        ShouYiActivity shouyi = earnings.get();
        Backend.waitFor(() -> text(shouyi, R.id.money).startsWith("可提现佣金"));
        shouyi.findViewById(R.id.tixian).performClick();
        Intent next = shadowOf(shouyi).getNextStartedActivity();
        // The expected balance after a 10 withdrawal is worked out from the amount passed on, for
        // example "25.50" - 10 = "15.50". Locale.ROOT keeps a dot as the decimal separator,
        // matching the screen's text.
        String after = String.format(Locale.ROOT, "%.2f", Double.parseDouble(next.getStringExtra("money")) - 10);
        TiXianActivity tx = Robolectric.buildActivity(TiXianActivity.class, next).setup().get();
        Backend.waitFor(() -> text(tx, R.id.bank_num).length() > 0);
        ((EditText) tx.findViewById(R.id.edit_money)).setText("10");
        tx.findViewById(R.id.tijiao).performClick();
        Backend.waitFor(() -> "提交申请成功，等待管理员审核".equals(toast()));
        // Pausing and resuming the earnings screen makes it show the balance the server now holds,
        // which is then compared with the value worked out before the withdrawal.
        earnings.pause().resume();
        Backend.waitFor(() -> text(shouyi, R.id.money).equals("可提现佣金 ¥" + after));
    }

    /**
     * Opens the withdrawal screen with "1.00" passed in as the available amount, waits for the
     * bound account to show, then submits the given amount.
     */
    private static TiXianActivity tixian(String amount) {
        TiXianActivity tx = start(TiXianActivity.class, "money", "1.00");
        Backend.waitFor(() -> text(tx, R.id.bank_num).length() > 0);
        ((EditText) tx.findViewById(R.id.edit_money)).setText(amount);
        tx.findViewById(R.id.tijiao).performClick();
        return tx;
    }

    @Test
    public void amountOverTheBalanceShowsTheServerError() {
        tixian("99999");
        // An amount of 99999 is more than the available amount, and the error toast arrives only
        // after a server reply, so this is a wait rather than an immediate assert.
        Backend.waitFor(() -> "提现金额超出可提现佣金".equals(toast()));
    }

    @Test
    public void zeroAmountIsRefused() {
        tixian("0");
        // Zero is refused at once, before any request, which is why the toast is read straight
        // after the click.
        assertEquals("请输入正确的提现金额", toast());
    }

    @Test
    public void withdrawalWithoutAccountIsRefused() {
        // Logs in as a second account and overwrites the static uid and token. Every later request
        // in this test goes out as that account.
        JsonObject info = Backend.post("login", "mobile=13800000002&password=654321").getAsJsonObject("info");
        Constant.uid = info.getAsJsonObject("user").get("id").getAsString();
        Constant.token = info.get("token").getAsString();
        TiXianActivity tx = start(TiXianActivity.class, "money", "0.00");
        ((EditText) tx.findViewById(R.id.edit_money)).setText("5");
        tx.findViewById(R.id.tijiao).performClick();
        assertEquals("请先设置提现账户", toast());
    }
}
