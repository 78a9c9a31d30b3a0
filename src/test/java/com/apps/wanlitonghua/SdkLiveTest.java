/*
 * Runs the live-class screen against the backend and checks what the user sees: a joined room with
 * its online count, status, notice and a slide scaled to the player; the error status of a missing
 * room; chat input rules and the echo of the user's own message; raise-hand throttling; and a vote
 * from its question dialog to the result count. Every test builds the screen through join, which
 * keeps the controller, and close destroys it afterwards. Waits use SdkPlaybackTest.waitUntil,
 * which advances the main looper between polls, so replies from other threads and delayed UI work
 * are both seen.
 */
package com.apps.wanlitonghua;

import static com.apps.wanlitonghua.SdkPlaybackTest.slideShown;
import static com.apps.wanlitonghua.SdkPlaybackTest.text;
import static com.apps.wanlitonghua.SdkPlaybackTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.apps.wanlitonghua.activity.CustomizedLiveActivity;
import com.apps.wanlitonghua.view.ChooseAnswerDialog;
import com.apps.wanlitonghua.view.ChooseAnswerResultDialog;
import com.lanberio.bean.ChatBean;
import com.lanberio.player.base.BasePlayerView;
import com.lanberio.widget.PPTDraw.PPTPageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkLiveTest {
    /**
     * Set by join; close has no null check, so every test must call join first.
     */
    private ActivityController<CustomizedLiveActivity> controller;

    private CustomizedLiveActivity join(String roomId) {
        Backend.start();
        // The uid and nickname given here are the ones the chat test expects on the user's own
        // echoed message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomizedLiveActivity.class)
                .putExtra("roomId", roomId).putExtra("uid", "7").putExtra("nickname", "学员").putExtra("title", "教育学基础（直播）");
        controller = Robolectric.buildActivity(CustomizedLiveActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static boolean toasted(String text) {
        // ShadowToast keeps every toast shown during the test, so a toast still counts after a
        // newer one has replaced it.
        return ShadowToast.showedToast(text);
    }

    @Test
    public void joiningShowsTheRoomConnected() {
        CustomizedLiveActivity a = join("r1021");
        waitUntil(() -> text(a, R.id.live_online).equals("在线 37 人") && slideShown(a, R.id.live_player));
        // the 640×480 slide fills the 240 px high player's width at its own aspect ratio
        PPTPageView page = ((BasePlayerView) a.findViewById(R.id.live_player)).getDuobeiPPTView().getPPTView();
        // Integer arithmetic: a page 320 px wide must be 240 px high.
        assertEquals(page.getWidth() * 3 / 4, page.getHeight());
        assertEquals("已进入课堂", text(a, R.id.live_status));
        assertEquals("欢迎来到直播课堂，请文明发言", text(a, R.id.live_announce));
    }

    @Test
    public void missingRoomShowsItsStatus() {
        CustomizedLiveActivity a = join("r404");
        waitUntil(() -> text(a, R.id.live_status).equals("获取课程信息失败(code=902)"));
    }

    @Test
    public void sentChatAppearsWhileEmptyAndLongOnesAreRefused() {
        CustomizedLiveActivity a = join("r1021");
        waitUntil(() -> text(a, R.id.live_online).equals("在线 37 人"));
        EditText input = a.findViewById(R.id.live_chat_input);
        // 257 copies of one character, one more than the limit the refusal toast names.
        input.setText(new String(new char[257]).replace('\0', '字'));
        a.findViewById(R.id.live_send).performClick();
        assertTrue(toasted("聊天内容不能超过256个字"));
        input.setText("");
        a.findViewById(R.id.live_send).performClick();
        assertTrue(toasted("请输入聊天内容"));
        input.setText("老师好");
        a.findViewById(R.id.live_send).performClick();
        ListView chat = a.findViewById(R.id.live_chat_list);
        // Earlier entries in the list may be anyone's, so the whole adapter is scanned for an item
        // marked isSelf with this text and the intent's nickname.
        waitUntil(() -> {
            for (int i = 0; i < chat.getAdapter().getCount(); i++) {
                ChatBean bean = (ChatBean) chat.getAdapter().getItem(i);
                if (bean.isSelf() && bean.getContent().equals("老师好") && bean.getNickname().equals("学员")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void raisingHandTwiceInARowIsThrottled() {
        CustomizedLiveActivity a = join("r1021");
        waitUntil(() -> text(a, R.id.live_online).equals("在线 37 人"));
        a.findViewById(R.id.live_raise_hand).performClick();
        // The second click comes before the first is answered, so only it is refused and the first
        // still ends in the success toast below.
        a.findViewById(R.id.live_raise_hand).performClick();
        assertTrue(toasted("操作太频繁，请稍后再试"));
        waitUntil(() -> toasted("举手成功，等待老师回应"));
    }

    @Test
    public void voteOpensItsDialogAndTheAnswerIsReported() {
        join("r1021");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseAnswerDialog);
        // The second answer row of the question dialog is clicked before submitting.
        Dialog question = ShadowDialog.getLatestDialog();
        ((ViewGroup) question.findViewById(R.id.rl_answer_list)).getChildAt(1).performClick();
        question.findViewById(R.id.rl_answer_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseAnswerResultDialog && toasted("答案提交成功"));
        Dialog result = ShadowDialog.getLatestDialog();
        // The result dialog keeps updating after submission; the wait ends when its answer count
        // reaches 15.
        waitUntil(() -> ((android.widget.TextView) result.findViewById(R.id.tv_refresh_answer_number)).getText().toString().equals("已有15人作答"));
    }
}
