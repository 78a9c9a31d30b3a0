/*
 * Robolectric tests for the shop: the shop tab, book detail, placing orders with an address and a
 * coupon, payment outcomes, and logistics. Before every test, Backend is started and logged in.
 * Screen-to-screen navigation is followed through the intents each activity starts, using follow.
 * Results picked on one screen are handed back to the order screen with returnTo, the way the
 * system would deliver them. The expected prices, ids and counts are those of the books and orders
 * the Backend serves.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.wanlitonghua.activity.BookDetailActivity;
import com.apps.wanlitonghua.activity.LogisticsActivity;
import com.apps.wanlitonghua.activity.LogisticsDetailActivity;
import com.apps.wanlitonghua.activity.MyCouponActivity;
import com.apps.wanlitonghua.activity.MyOrderActivity;
import com.apps.wanlitonghua.activity.OrderAddActivity;
import com.apps.wanlitonghua.activity.UserAddressListActivity;
import com.apps.wanlitonghua.model.MyOrderModel;
import com.apps.wanlitonghua.util.Constant;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void login() {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds and sets up activity c with string extras given as key/value pairs. An odd number of
     * extras runs past the end of the array.
     */
    private static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Checks that the last activity started by from is of class c, then builds that activity from
     * the same intent so it gets the same extras.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens an order for a book and waits until both the coupon field and the expected default
     * consignee have loaded. Tests then act on a screen that is fully filled.
     */
    private static OrderAddActivity order(String id, String price) {
        OrderAddActivity order = start(OrderAddActivity.class, "id", id, "price", price, "title", "书", "type", "book");
        Backend.waitFor(() -> !text(order, R.id.youhuiquan).isEmpty() && text(order, R.id.order_shouhuoren).contains("李明"));
        return order;
    }

    /** Hands the picked screen's result back to the order screen, as the system does. */
    private static void returnTo(OrderAddActivity order, Activity picked) {
        // The picked screen's own intent is passed as the request, so Robolectric can match it to
        // the call that started it. The result code and data set by the picked screen then reach
        // the order screen's result handling.
        shadowOf(order).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    @Test
    public void shopTabBackButtonReloadsShopAndShowsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_book).performClick();
        ShadowLooper.idleMainLooper();
        WebView web = main.findViewById(R.id.storeWebview);
        // The shop page URL is expected to end with the user id as the "nvw" parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("nvw=" + Constant.uid));
        // The tabs are hidden by the test itself. The check after the back button then shows that
        // the button is what makes them visible again.
        main.findViewById(R.id.main_tabs).setVisibility(View.GONE);
        main.findViewById(R.id.returnBackbtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tabs).getVisibility());
    }

    /** The shop tab's book list once its first page is in (its refresh and load-more load after 1 s). */
    private static ListView shopBooks(MainActivity main) {
        main.findViewById(R.id.tab_book).performClick();
        ShadowLooper.idleMainLooper();
        // An extra second of looper time covers the 1 s delay before the shop list loads.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ListView books = main.findViewById(R.id.listView);
        // The adapter may still be null until the list is first filled, so it is checked before
        // reading its count.
        Backend.waitFor(() -> books.getAdapter() != null && books.getAdapter().getCount() == 4);
        return books;
    }

    @Test
    public void shopTabListsTheBooksAndABookOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shopBooks(main).performItemClick(null, 1, 1);
        // Row 1 is expected to be the book with id "202", and its id travels as the "id" extra.
        assertEquals("202", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void loadingMorePastTheLastBookKeepsTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView books = shopBooks(main);
        View refresh = main.findViewById(R.id.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the refresh ends 2 s after it began
        // Down at y 300, move to 100, up at 50: an upward drag on the refresh layout, which asks
        // it to load more.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 50}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0)); // pulled up
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The empty reply for page 2 changes nothing that can be seen on screen. So the test waits
        // 1.5 s of real time to let it arrive before checking that the list still holds 4 books.
        long end = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > end); // page 2's reply (empty)
        assertEquals(4, books.getAdapter().getCount());
    }

    @Test
    public void bookOpensAndBuyOpensItsOrder() {
        BookDetailActivity book = start(BookDetailActivity.class, "id", "202");
        Backend.waitFor(() -> text(book, R.id.price).equals("38.00"));
        // The sale label for book 202 is checked as shown, together with its purchase limit.
        assertEquals("已购，限购5000", text(book, R.id.sale_num_tit));
        book.findViewById(R.id.goumai).performClick();
        // The buy button is expected to open the order screen with type "book".
        assertEquals("book", follow(book, OrderAddActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void bookThatFailedToLoadCannotBeBoughtOrShared() {
        // Id "999" does not load a book. Buy and share are pressed anyway, and neither may start
        // another screen.
        BookDetailActivity book = start(BookDetailActivity.class, "id", "999");
        book.findViewById(R.id.goumai).performClick();
        book.findViewById(R.id.shareBtn).performClick();
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void boughtBookCannotBeBoughtAgain() {
        BookDetailActivity book = start(BookDetailActivity.class, "id", "201");
        Backend.waitFor(() -> text(book, R.id.goumai).equals("已购买"));
        assertFalse(book.findViewById(R.id.goumai).isEnabled());
    }

    @Test
    public void soldOutBookIsRefused() {
        // Waiting for the price shows the detail has loaded. The refusal must then come from that
        // book's purchase limit and not from missing data.
        BookDetailActivity book = start(BookDetailActivity.class, "id", "204");
        Backend.waitFor(() -> text(book, R.id.price).equals("32.00"));
        book.findViewById(R.id.goumai).performClick();
        assertEquals("已超过限购数量", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void couponKeepsChosenAddressAndTheOrderStaysUnpaid() {
        OrderAddActivity order = order("202", "38.00");
        order.findViewById(R.id.genghuan).performClick();
        UserAddressListActivity list = follow(order, UserAddressListActivity.class);
        ListView addresses = list.findViewById(R.id.listView);
        Backend.waitFor(() -> addresses.getAdapter().getCount() == 2);
        // Row 1 is the second of the two addresses, so picking it moves the order away from the
        // default consignee.
        addresses.getAdapter().getView(1, null, addresses).findViewById(R.id.address_top).performClick();
        returnTo(order, list);

        // The coupon is chosen after the address. The later address check shows that returning
        // from the coupon list does not reset the address.
        order.findViewById(R.id.selyouhuiquan).performClick();
        MyCouponActivity coupons = follow(order, MyCouponActivity.class);
        ListView rows = coupons.findViewById(R.id.listView);
        Backend.waitFor(() -> rows.getAdapter().getCount() > 0);
        // Picking row 1 takes 5 off the 38.00 book, giving the asserted total of 33.0.
        rows.performItemClick(null, 1, 1); // 无门槛5元
        returnTo(order, coupons);
        assertEquals("¥33.0", text(order, R.id.total_price));
        assertTrue(text(order, R.id.order_dizhi).startsWith("上海"));

        order.findViewById(R.id.zhifu).performClick();
        // The screen reports a payment error toast, yet the order must still be created unpaid, as
        // the checks below show.
        Backend.waitFor(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast()));

        MyOrderActivity mine = start(MyOrderActivity.class);
        ListView orders = mine.findViewById(R.id.listView);
        Backend.waitFor(() -> orders.getAdapter().getCount() > 0);
        View newest = orders.getAdapter().getView(0, null, orders);
        assertEquals("教育知识与能力真题集", ((TextView) newest.findViewById(R.id.order_title)).getText().toString());
        assertEquals("待支付", ((TextView) newest.findViewById(R.id.order_status)).getText().toString());
        // The server's copy of the newest order must also carry the discounted price of 33.00, not
        // only the screen.
        assertEquals("33.00", Backend.post("my/orders", "userId=" + Constant.uid + "&token=" + Constant.token)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("price").getAsString());
        orders.performItemClick(null, 0, 0);
        LogisticsDetailActivity logistics = follow(mine, LogisticsDetailActivity.class);
        // The order detail should show the address chosen on the order screen, not the default.
        Backend.waitFor(() -> text(logistics, R.id.order_dizhi).contains("上海"));
    }

    @Test
    public void wechatPayCreatesAnUnpaidWechatOrder() {
        OrderAddActivity order = order("203", "29.00");
        order.findViewById(R.id.wechat).performClick();
        order.findViewById(R.id.zhifu).performClick();
        // The orders list is polled until its newest entry is for book 203 with payment "wxpay",
        // which shows the WeChat order was created.
        Backend.waitFor(() -> {
            JsonObject last = Backend.post("my/orders", "userId=" + Constant.uid + "&token=" + Constant.token)
                    .getAsJsonArray("data").get(0).getAsJsonObject();
            return last.get("targetId").getAsString().equals("203") && last.get("payment").getAsString().equals("wxpay");
        });
        // The order screen stays open after a WeChat order, unlike the Alipay success path below.
        assertFalse(order.isFinishing());
    }

    @Test
    public void paidAlipayResultOpensMyOrders() throws Exception {
        OrderAddActivity order = order("203", "29.00");
        // Alipay's paid answer, as the pay thread hands it to the screen (the stand-in itself never pays)
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // mHandler is private, so reflection is used to reach it. The message uses what = 1 and
        // carries the result map as its obj.
        Field handler = OrderAddActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(order)).obtainMessage(1, paid).sendToTarget();
        // Running the main looper makes the handler process the message before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertTrue(order.isFinishing());
    }

    @Test
    public void newUserWithoutAddressCannotPay() {
        // A new unionid signs up a new user. In this reply the token sits at the top level and the
        // user id under info.user, unlike the reply from login.
        JsonObject reply = Backend.post("registerloginQQwx", "type=weixinmob&unionid=SHOP-NEW-USER&name=新用户");
        Constant.token = reply.get("token").getAsString();
        Constant.uid = reply.getAsJsonObject("info").getAsJsonObject("user").get("id").getAsString();
        OrderAddActivity order = start(OrderAddActivity.class, "id", "203", "price", "29.00", "type", "book");
        // Only the coupon field is awaited, because this user has no address to load.
        Backend.waitFor(() -> !text(order, R.id.youhuiquan).isEmpty());
        order.findViewById(R.id.zhifu).performClick();
        // The missing address is refused at once, with no wait after the click.
        assertEquals("请填写或选择地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logisticsListsBookOrdersWithTheirTracking() {
        LogisticsActivity list = start(LogisticsActivity.class);
        ListView orders = list.findViewById(R.id.listView);
        Backend.waitFor(() -> orders.getAdapter().getCount() > 0);
        int shipped = -1;
        // Every row must be a book order. The loop also finds the position of the order that has
        // tracking data.
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            MyOrderModel.DataBean o = (MyOrderModel.DataBean) orders.getAdapter().getItem(i);
            assertEquals("book", o.getTargetType());
            if (o.getId().equals("O2024030100001")) shipped = i;
        }
        orders.performItemClick(null, shipped, shipped);
        LogisticsDetailActivity detail = follow(list, LogisticsDetailActivity.class);
        RecyclerView steps = detail.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> steps.getAdapter() != null);
        // The carrier and tracking number appear in the order_time and order_no views of the
        // detail screen.
        assertEquals("顺丰速运", text(detail, R.id.order_time));
        assertEquals("SF1234567890", text(detail, R.id.order_no));
        // The four tracking steps are expected as four items in the recycler view.
        assertEquals(4, steps.getAdapter().getItemCount());
    }
}
