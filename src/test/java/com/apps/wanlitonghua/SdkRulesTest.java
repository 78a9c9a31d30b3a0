/*
 * Exercises the lesson SDK without the app's screens: playback downloads and ETag index caching,
 * auth failures, chat bean mapping, the click-window guard, time text conversion, live chat and
 * mute rules, vote tallies, status routing, audio and video player lifecycles, camera and mic
 * pushing, chat list limits, whiteboard strokes and unreadable replies. Callbacks go to one
 * dynamic proxy, recorder, which appends each call to log; tests poll log with waitUntil or drain
 * the main looper, then assert on its entries. release frees any players left in playback or live
 * and removes the policy keys tests put into the static configMap.
 */
package com.apps.wanlitonghua;

import static com.apps.wanlitonghua.SdkPlaybackTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.SeekBar;

import com.lanberio.bean.ChatBean;
import com.lanberio.bean.DrawObj;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.callback.EnterRoomResultCallback;
import com.lanberio.callback.LiveMessageCallback;
import com.lanberio.callback.MicRequestCallback;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.callback.VideoRenderViewBind;
import com.lanberio.callback.authinfo.AuthInfoCallback;
import com.lanberio.module.ChatModule;
import com.lanberio.module.ConcurrtChatModule;
import com.lanberio.player.LivePlayer;
import com.lanberio.player.PlaybackPlayer;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.util.CommonUtils;
import com.lanberio.util.Constants;
import com.lanberio.util.GetAuthInfoHelper;
import com.lanberio.util.OkhttpUtils;
import com.lanberio.util.PlayerUtils;
import com.lanberio.util.PreferencesUtils;
import com.lanberio.util.RoomPolicyConfig;
import com.lanberio.widget.LivePlayerView;
import com.lanberio.widget.PPTDraw.PPTDrawView;
import com.lanberio.widget.PlaybackPlayerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    /**
     * Written from SDK callback threads while the test thread polls it, hence a copy-on-write
     * list.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Each test instance builds its own bare Activity to host the SDK's player views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Context context = activity.getApplicationContext();
    private PlaybackPlayer playback;
    private LivePlayer live;

    @After
    public void release() {
        if (playback != null) {
            playback.release();
        }
        if (live != null) {
            live.release();
        }
        // configMap is static, so these keys would otherwise carry over into later tests.
        for (String key : new String[]{"sendChatRate", "denyPublicChat", "denyOnlineNumber"}) {
            RoomPolicyConfig.configMap.remove(key);
        }
    }

    private boolean logged(String entry) {
        return log.contains(entry);
    }

    private PlaybackPlayer playback(String roomId) throws Exception {
        // Releasing the previous player first keeps at most one playback alive when a test opens
        // several rooms in turn.
        if (playback != null) {
            playback.release();
        }
        playback = new PlaybackPlayer(context, new PlaybackPlayerView(activity, null));
        // Here authInit comes before initPlayInfo; the reversed order has its own test below.
        playback.authInit("YOUR_APP_ID", "YOUR_APP_KEY");
        playback.initPlayInfo("7", "学员", roomId, 0, 2, 30000, (PlaybackMessageCallback) recorder);
        playback.setSeekBar(new SeekBar(activity));
        playback.setLanSeekBar(new SeekBar(activity));
        playback.startPlayback();
        return playback;
    }

    @Test
    public void playbackDownloadsAuthAndIndexAndKeepsTheIndexWhileItsTagIsUnchanged() throws Exception {
        String server = Backend.start();
        playback("r1022");
        waitUntil(() -> logged("getTotalTime 04:00"));
        File index = new File(context.getExternalCacheDir(), "dbyplayback/r1022/playback_index.dat");
        HttpURLConnection c = (HttpURLConnection) new URL(server + "playback/r1022/playback_index.dat").openConnection();
        // The index's ETag, fetched again from the server, must equal what the player stored in
        // preferences under the room id, with -1 as the default when nothing is stored.
        assertEquals(c.getHeaderField("ETag"), PreferencesUtils.getString(context, "r1022", "-1"));
        c.disconnect();

        String cached = new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8);
        // totalTime in the cached index goes from 240 s (04:00) to 600 s (10:00); seeing 10:00 on
        // the next run shows the cached file was kept, because the server's tag is unchanged.
        Files.write(index.toPath(), cached.replace("\"totalTime\":240", "\"totalTime\":600").getBytes(StandardCharsets.UTF_8));
        // Clearing the log makes the next wait match only entries from the new run.
        log.clear();
        playback("r1022");
        waitUntil(() -> logged("getTotalTime 10:00"));

        log.clear();
        playback("r404");
        // An unknown room ends in status 100001 with an empty message, hence the trailing space in
        // the entry.
        waitUntil(() -> logged("statusCode 100001 "));
    }

    @Test
    public void chatMessagesMapToBeans() {
        HashMap<String, byte[]> m = new HashMap<>();
        m.put(PlayerUtils.CHAT_NAME, "赵老师".getBytes(StandardCharsets.UTF_8));
        m.put(PlayerUtils.CHAT_ROLE, "1".getBytes(StandardCharsets.UTF_8));
        m.put(PlayerUtils.CHAT_TEXT, "100% 对".getBytes(StandardCharsets.UTF_8));
        m.put(PlayerUtils.CHAT_TIME, "2000".getBytes(StandardCharsets.UTF_8));
        // The copy without a role checks the default role, which comes out as 2.
        HashMap<String, byte[]> noRole = new HashMap<>(m);
        noRole.remove(PlayerUtils.CHAT_ROLE);
        ArrayList<HashMap<String, byte[]>> messages = new ArrayList<>();
        messages.add(m);
        messages.add(noRole);
        ArrayList<ChatBean> beans = PlayerUtils.getChatBeanArray(messages);
        assertEquals("赵老师", beans.get(0).getNickname());
        assertEquals(1, beans.get(0).getRole());
        assertEquals("100% 对", beans.get(0).getContent());
        // Numeric fields are parsed from their UTF-8 text, so the bytes of 2000 become the number
        // 2000.
        assertEquals(2000, beans.get(0).getTime());
        assertFalse(beans.get(0).isSelf());
        assertEquals(2, beans.get(1).getRole());
    }

    @Test
    public void guardedCallsWithinTheClickWindowAreRefused() throws Exception {
        PlaybackPlayer p = playback = new PlaybackPlayer(context, new PlaybackPlayerView(activity, null));
        // With a 200 ms window, the 250 ms sleep puts the first guarded call outside it.
        p.setMaxDiffTimeBetweenClicks(200);
        Thread.sleep(250);
        assertEquals(1.5f, p.setSpeedPlay(1.5f), 0);
        // Repeated at once, inside the window, the call is refused and returns -1.
        assertEquals(-1f, p.setSpeedPlay(3f), 0);
        Thread.sleep(250);
        // Outside the window again, 3 is accepted but comes back as 2, the highest speed the
        // player takes.
        assertEquals(2f, p.setSpeedPlay(3f), 0);
        p.setMaxDiffTimeBetweenClicks(500);
    }

    @Test
    public void timesConvertBetweenTextAndMilliseconds() {
        // 00:11:12 is 11 × 60 + 12 = 672 s, and 11:12 without an hour part gives the same 672000
        // ms.
        assertEquals(672000, CommonUtils.stringTime2long("00:11:12"));
        assertEquals(672000, CommonUtils.stringTime2long("11:12"));
        // 672999 ms is cut to 672 s, so the leftover 999 ms does not round up; 3723000 ms is 1 h 2
        // min 3 s, which adds the hour field.
        assertEquals("11:12", CommonUtils.long2TimeString(672999));
        assertEquals("01:02:03", CommonUtils.long2TimeString(3723000));
    }

    private LivePlayer live() throws Exception {
        Backend.start();
        live = new LivePlayer(context, new LivePlayerView(activity, null));
        // Every live callback goes to the recorder, so status codes and counts show up in log.
        live.setLiveMessageCallback((LiveMessageCallback) recorder);
        return live;
    }

    @Test
    public void chatLimitsAndMutePolicy() throws Exception {
        LivePlayer p = live();
        // With rate 0 no send interval applies, so only length rules decide: empty gives -1, 257
        // characters -2, and exactly 256 is sent with 0.
        RoomPolicyConfig.configMap.put("sendChatRate", "0");
        assertEquals(-1, p.sendMessage(""));
        assertEquals(-2, p.sendMessage(new String(new char[257]).replace('\0', 'a')));
        assertEquals(0, p.sendMessage(new String(new char[256]).replace('\0', 'a')));
        RoomPolicyConfig.configMap.put("sendChatRate", "60");
        // Rate 60 refuses a message this soon after the one just sent.
        assertEquals(-1, p.sendMessage("again"));
        RoomPolicyConfig.configMap.put("denyPublicChat", "true");
        assertEquals(-1, p.sendMessage("hi"));
        RoomPolicyConfig.configMap.put("denyPublicChat", "false");
        p.clientCanChat(false);
        assertEquals(-1, p.sendMessage("hi"));
        // Refusal statuses are posted to the main looper, which is drained before the log is
        // checked; each of the three refusals after the length checks logs its own status code.
        ShadowLooper.idleMainLooper();
        assertTrue(logged("statusCode 300003 "));
        assertTrue(logged("statusCode 300005 全员禁言"));
        assertTrue(logged("statusCode 300006 你被老师禁言了"));
    }

    private static HashMap<String, String> broadcast(String type, String json) {
        HashMap<String, String> b = new HashMap<>();
        b.put("t", type);
        b.put("json", json);
        return b;
    }

    @Test
    public void voteUpdatesAddUpUntilTheNextVoteStarts() throws Exception {
        LivePlayer p = live();
        // V_START with qt 2 announces a JUDGE question and qt 1 a CHOOSE one; each VOTE adds to
        // the running totals, so B goes 1 + 2 = 3, and a new V_START starts from zero, leaving C
        // alone at 1.
        p.clientBroadcast(broadcast("V_START", "{\"qt\":2}"));
        p.clientBroadcast(broadcast("VOTE", "{\"A\":3,\"B\":1}"));
        p.clientBroadcast(broadcast("VOTE", "{\"B\":2}"));
        p.clientBroadcast(broadcast("V_START", "{\"qt\":1}"));
        p.clientBroadcast(broadcast("VOTE", "{\"C\":1}"));
        ShadowLooper.idleMainLooper();
        assertEquals("[voteStart JUDGE, voteInfo {\"A\":3,\"B\":1}, voteInfo {\"A\":3,\"B\":3}, voteStart CHOOSE, voteInfo {\"C\":1}]", log.toString());
    }

    @Test
    public void statusCodesReachTheCallbacks() throws Exception {
        LivePlayer p = live();
        // Code 10 comes out as connectFail with its text, not as a statusCode entry, so no entry
        // contains the bare 10.
        p.statusCode(10);
        p.statusCode(10001, "");
        p.teacherStatus(false, "王老师");
        // A repeated count is reported once, and with denyOnlineNumber set the new count 6 is not
        // reported either, leaving a single onlineUserCount entry.
        p.onlineUsers(5);
        p.onlineUsers(5);
        RoomPolicyConfig.configMap.put("denyOnlineNumber", "true");
        p.onlineUsers(6);
        ShadowLooper.idleMainLooper();
        assertTrue(logged("connectFail 课程未开始"));
        assertTrue(logged("statusCode 300002 老师下线了"));
        assertEquals(1, log.stream().filter(e -> e.startsWith("onlineUserCount")).count());
        assertTrue(logged("onlineUserCount 5"));
        assertFalse(log.toString().contains(" 10 "));
    }

    @Test
    public void playbackWithRoomInfoGivenBeforeAuthInitReportsAFailedAuthAndStartsWithoutACallback() throws Exception {
        Backend.start();
        playback = new PlaybackPlayer(context, new PlaybackPlayerView(activity, null));
        // Room info is given before authInit, and with a wrong key the start fails with status
        // 100001.
        playback.initPlayInfo("7", "学员", "r1022", 0, 2, 30000, (PlaybackMessageCallback) recorder);
        playback.authInit("YOUR_APP_ID", "WRONG_KEY");
        playback.startPlayback();
        waitUntil(() -> logged("statusCode 100001 "));

        playback.release();
        playback = new PlaybackPlayer(context, new PlaybackPlayerView(activity, null));
        playback.setEnterRoomResultCallback((EnterRoomResultCallback) recorder);
        // This time room info comes as a RoomInfoBean, with no playback message callback, and only
        // the enter-room callback reports success.
        playback.setRoomInfoBean(new RoomInfoBean.RoomInfoTypeRoomid("学员", true, null, null, "r1022", 2, "7").generateRoomInfoBean());
        playback.authInit("YOUR_APP_ID", "YOUR_APP_KEY");
        playback.startPlayback();
        waitUntil(() -> logged("enterRoomSuccess"));
    }

    @Test
    public void audioPlaysAgainAfterItsPlayerWasDestroyedAndLateVideoAfterReleaseIsSkipped() throws Exception {
        PlaybackPlayer p = playback = new PlaybackPlayer(context, new PlaybackPlayerView(activity, null));
        p.initPlayInfo("7", "学员", "r1022", 0, 2, 30000, (PlaybackMessageCallback) recorder);
        p.initAudioPcm("1");
        // The PCM player is destroyed and created again; pushing 320 bytes afterwards must accept
        // all 320.
        p.destroyPcmPlayer(0);
        p.initAudioPcm("1");
        assertEquals(320, p.pushPcmData(0, new byte[320], 320));

        p.setVideoRenderViewBind((VideoRenderViewBind) recorder);
        p.playEndCallBack();
        p.release();
        // Cleared so release() does not free this player a second time after the test.
        playback = null;
        // A video init arriving after release must return without throwing.
        p.initVideoPlay("1");
    }

    @Test
    public void pushedCameraAndMicAreBothRequestedAgainWhenAClientComesOnline() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Two cameras: index 0 with default info, index 1 facing front.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        LivePlayer p = live();
        p.setRoomInfoBean(new RoomInfoBean.RoomInfoTypeRoomid("学员", true, null, null, "r1021", 2, "7").generateRoomInfoBean());
        p.setMicRequestCallback((MicRequestCallback) recorder);
        p.initVideoRecord();
        p.initRecordPcm();
        // A client coming online makes the player request camera and mic again, each logged as
        // startSendMic, hence the wait for two entries.
        p.clientOnline("9", "小王", 2);
        waitUntil(() -> log.stream().filter(e -> e.equals("startSendMic")).count() == 2);
        assertTrue(p.isStarStudentVideoPushing());
    }

    private static ArrayList<ChatBean> chats(int from, int count) {
        ArrayList<ChatBean> chats = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            // Each bean's content is its index as text, so contents() shows which messages
            // survived.
            chats.add(new ChatBean("小李", 2, "" + i, i, false));
        }
        return chats;
    }

    private static String contents(Collection<ChatBean> chats) {
        return chats.stream().map(ChatBean::getContent).collect(Collectors.joining(" "));
    }

    @Test
    public void chatListsKeepTheLatestMessagesWhenTheirLimitIsLowered() {
        ChatModule list = new ChatModule();
        ConcurrtChatModule queue = new ConcurrtChatModule();
        // Eight messages, then a limit of 5, then three more: of 0 to 10 only the newest five, 6
        // to 10, remain in both modules.
        list.upateAllMsg(chats(0, 8));
        queue.upateAllMsg(chats(0, 8));
        list.setChatMsgCountLimit(5);
        queue.setChatMsgCountLimit(5);
        list.upateAllMsg(chats(8, 3));
        queue.upateAllMsg(chats(8, 3));
        assertEquals("6 7 8 9 10", contents(list.getAllChatMsg()));
        assertEquals("6 7 8 9 10", contents(queue.getAllChatMsg()));
    }

    @Test
    public void teacherDrawObjectsAreDrawnAsTheirOwnStrokes() {
        PPTDrawView view = new PPTDrawView(activity);
        ArrayList<DrawPointBean> points = new ArrayList<>(Arrays.asList(new DrawPointBean(10, 10), new DrawPointBean(20, 30)));
        // One blue stroke from (10,10) to (20,30), then drawn onto a 64×48 bitmap.
        view.draw(new ArrayList<>(Arrays.asList(new DrawObj(Color.BLUE, points))));
        view.doReDraw(new Canvas(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        // Strokes are grouped by color; the newest blue entry must hold the same point list.
        assertEquals(points, view.remoteTeacher.allColorsDatas.get(Color.BLUE).peek().points);
        view.onDestory();
    }

    @Test
    public void unreadableRepliesReachTheFailureCallbacks() throws Exception {
        String server = Backend.start();
        // Points the first auth endpoint at a backend path whose reply the SDK can't read as auth
        // info, which the first log entry must show.
        Constants.GlobalConfigure.comon.API_AUTHINFO.get(0).url = server + "s/app";
        GetAuthInfoHelper.getAuthInfoByCode("123456", "学员", (AuthInfoCallback) recorder);
        Backend.start(); // the SDK's URLs, the auth one included, back as they were
        assertTrue(log.get(0).startsWith("getAuthInfoFailed"));

        // Port 0 lets the system pick a free port; the handler promises 100 bytes but sends one
        // brace and closes, so the client gets a cut reply.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 100);
            ex.getResponseBody().write('{');
            ex.close();
        });
        cut.start();
        OkhttpUtils.getInstance().get("http://127.0.0.1:" + cut.getAddress().getPort() + "/", (OkhttpUtils.ResultCallback<?>) recorder);
        // The cut body must end in the result callback's onFail.
        waitUntil(() -> log.stream().anyMatch(e -> e.startsWith("onFail")));
        cut.stop(0);
    }

    /** Logs each callback as "name arg arg". */
    private final Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{PlaybackMessageCallback.class, LiveMessageCallback.class, EnterRoomResultCallback.class, MicRequestCallback.class,
                    VideoRenderViewBind.class, AuthInfoCallback.class, OkhttpUtils.ResultCallback.class}, (proxy, method, args) -> {
                // Arguments are appended with String.valueOf, so null shows as null and a call
                // without arguments logs just its name.
                StringBuilder entry = new StringBuilder(method.getName());
                for (Object arg : args == null ? new Object[0] : args) {
                    entry.append(' ').append(arg);
                }
                log.add(entry.toString());
                return null;
            });
}
