/*
 * Runs a live class through one LivePlayer, which this activity feeds into its view and serves as
 * every callback. onCreate reads the extras, builds the player, registers the callbacks and starts
 * it. onPause pauses the player, each later onResume recovers it, and onDestroy releases it. A
 * quiz runs as voteStart opening an answer dialog, a tap recording myAnswer and voting,
 * answerSuccess opening a result dialog seeded with the latest tally, voteInfo updating it, and
 * voteEnd or voteClose closing the dialogs.
 */
package com.apps.wanlitonghua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.CusomizeaAdapter;
import com.apps.wanlitonghua.view.AnswerDialog;
import com.apps.wanlitonghua.view.AnswerResultDialog;
import com.apps.wanlitonghua.view.ChooseAnswerDialog;
import com.apps.wanlitonghua.view.ChooseAnswerResultDialog;
import com.apps.wanlitonghua.view.JudgetAnswerDialog;
import com.apps.wanlitonghua.view.JudgetAnswerResultDialog;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.AnswerCallback;
import com.lanberio.callback.LiveMessageCallback;
import com.lanberio.callback.RaiseHandCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.LivePlayer;
import com.lanberio.type.QuestionType;
import com.lanberio.widget.LivePlayerView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 直播课堂：PPT、老师视频、聊天、举手、课堂状态、在线人数和答题
 * （extra appKey、partner、nickname、roomId、uid、title）
 */
public class CustomizedLiveActivity extends FragmentActivity implements LiveMessageCallback, VideoCallback,
        RaiseHandCallback, AnswerCallback, View.OnClickListener {

    private LivePlayer livePlayer;
    private GLFrameSurface mTeachersurface;
    private TextView statusText, onlineText, announceText;
    private EditText chatInput;
    private ProgressBar load;
    private CusomizeaAdapter chatAdapter;
    private ListView chatList;

    /**
     * The first onResume follows start() in onCreate, so recovery is skipped until there has been
     * a pause.
     */
    private boolean isFirstRunning = true;
    private String questionType;
    /**
     * Reset to 0 at each voteStart and set by the answer dialog.
     */
    private int myAnswer;
    /**
     * The newest tally, kept even with no result dialog open so answerSuccess can show it at once.
     */
    private JSONObject voteResult = new JSONObject();
    private AnswerDialog answerDialog;
    private AnswerResultDialog resultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the class plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_customized_live);
        Intent intent = getIntent();
        // Missing extras fall back to a placeholder nickname and empty room and user ids.
        String nickname = intent.getStringExtra("nickname") != null ? intent.getStringExtra("nickname") : "未知用户";
        String roomId = intent.getStringExtra("roomId") != null ? intent.getStringExtra("roomId") : "";
        String uid = intent.getStringExtra("uid") != null ? intent.getStringExtra("uid") : "";
        ((TextView) findViewById(R.id.live_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.live_back).setOnClickListener(this);
        findViewById(R.id.live_send).setOnClickListener(this);
        findViewById(R.id.live_raise_hand).setOnClickListener(this);
        statusText = findViewById(R.id.live_status);
        onlineText = findViewById(R.id.live_online);
        announceText = findViewById(R.id.live_announce);
        chatInput = findViewById(R.id.live_chat_input);
        load = findViewById(R.id.live_load);
        mTeachersurface = findViewById(R.id.live_gl_teacher);
        chatList = findViewById(R.id.live_chat_list);
        chatAdapter = new CusomizeaAdapter(this, R.layout.item_cusomize, new ArrayList<ChatBean>());
        chatList.setAdapter(chatAdapter);
        // An exception during setup is printed and the screen stays open without playback.
        try {
            livePlayer = new LivePlayer(getApplicationContext(), findViewById(R.id.live_player));
            livePlayer.setLiveMessageCallback(this);
            livePlayer.setVideoCallback(this);
            livePlayer.setRaiseHandCallback(this);
            livePlayer.setAnswerCallback(this);
            livePlayer.setTeacherFrameSurface(mTeachersurface);
            // The teacher surface stays hidden until showvideo(1) arrives.
            mTeachersurface.setVisibility(View.GONE);
            livePlayer.setAuth("YOUR_APP_ID", "YOUR_APP_KEY");
            livePlayer.setPlayInfo(uid, roomId, nickname, 2, true, this);
            livePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstRunning && livePlayer != null) {
            livePlayer.recovery();
        }
        isFirstRunning = false;
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity's own pause handling runs.
        if (livePlayer != null) {
            livePlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (livePlayer != null) {
            livePlayer.release();
            // Nulled so later lifecycle calls skip the released player.
            livePlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_back) {
            finish();
        } else if (v.getId() == R.id.live_send) {
            String text = chatInput.getText().toString();
            // Result 0 clears the input, and -2 means the text is too long. Any other result shows
            // the empty-text toast only when the text is empty; for example, a non-zero result
            // with "hi" shows nothing.
            int result = livePlayer.sendMessage(text);
            if (result == 0) {
                chatInput.setText("");
            } else if (result == -2) {
                Toast.makeText(this, R.string.sdk_chat_too_long, Toast.LENGTH_SHORT).show();
            } else if (text.isEmpty()) {
                Toast.makeText(this, R.string.sdk_chat_empty, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.live_raise_hand) {
            // Only -1 gets a toast; other results are left silent.
            if (livePlayer.raiseHand() == -1) {
                Toast.makeText(this, R.string.sdk_click_too_fast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void loading() {
        load.setVisibility(View.VISIBLE);
        statusText.setText(R.string.sdk_live_connecting);
    }

    @Override
    public void connected() {
        load.setVisibility(View.GONE);
        statusText.setText(R.string.sdk_live_connected);
    }

    @Override
    public void connectFail(String message) {
        load.setVisibility(View.GONE);
        statusText.setText(message);
    }

    /**
     * 150 是进入房间的结果（由 connected 显示）；300003 发言太快；其余有内容的状态（老师上下线、禁言、下课……）提示出来
     */
    @Override
    public void statusCode(int code, String message) {
        if (code == 300003) {
            Toast.makeText(this, R.string.sdk_chat_too_fast, Toast.LENGTH_SHORT).show();
        } else if (code != 150 && !"".equals(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void networkNotConnected() {
        statusText.setText(R.string.sdk_network_off);
    }

    @Override
    public void kickoff() {
        statusText.setText(R.string.sdk_kickoff);
    }

    @Override
    public void teacherOnline() {
    }

    @Override
    public void onlineUserCount(int count) {
        // Fills the count into the formatted online-users string.
        onlineText.setText(getString(R.string.sdk_live_online, count));
    }

    /** 由引擎线程回调 */
    @Override
    public void handleAnnounceMessage(final String content) {
        // Posted to the UI thread because views may be touched only there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                announceText.setText(content);
                announceText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void pptMessage(int currentPage, int totalPage) {
    }

    /** 自己发送成功的消息 */
    @Override
    public void handleContent(ChatBean chatBean) {
        chatAdapter.add(chatBean);
        // Scrolls to the newest message.
        chatList.setSelection(chatAdapter.getCount() - 1);
    }

    /** 多于一条为完整列表，一条为新消息 */
    @Override
    public void handleContent(ArrayList<ChatBean> chatBeans) {
        // Example: one bean is appended; five beans replace the list. An empty list adds nothing
        // and clears nothing.
        if (chatBeans.size() > 1) {
            chatAdapter.clear();
        }
        chatAdapter.addAll(chatBeans);
        chatList.setSelection(chatAdapter.getCount() - 1);
    }

    @Override
    public void handleClearChat() {
        chatAdapter.clear();
    }

    @Override
    public void showvideo(int type) {
        // Only type 1 controls the teacher surface; other types are ignored.
        if (type == 1) {
            mTeachersurface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidenVideo(int type) {
        if (type == 1) {
            mTeachersurface.setVisibility(View.GONE);
        }
    }

    @Override
    public void voteStart(String type) {
        // Any dialog from an earlier question is closed before the new one opens.
        dismissDialogs();
        questionType = type;
        myAnswer = 0;
        voteResult = new JSONObject();
        AnswerDialog.OnAnswerListener listener = new AnswerDialog.OnAnswerListener() {
            @Override
            public void onAnswer(int answer) {
                myAnswer = answer;
                livePlayer.vote(answer);
            }
        };
        // The judge type gets the true/false dialog; any other type gets the choice dialog.
        answerDialog = QuestionType.TYPE_JUDGE.equals(type) ? new JudgetAnswerDialog(this, listener) : new ChooseAnswerDialog(this, listener);
        answerDialog.show();
    }

    @Override
    public void voteInfo(JSONObject result) {
        voteResult = result;
        if (resultDialog != null) {
            // Without an open result dialog the tally is only stored, for answerSuccess to use.
            resultDialog.setResult(result);
        }
    }

    @Override
    public void voteEnd() {
        // Ending the vote closes the answer dialog but keeps the result dialog open, now marked as
        // ended.
        if (answerDialog != null) {
            answerDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.setEnd();
        }
    }

    @Override
    public void voteClose() {
        dismissDialogs();
    }

    private void dismissDialogs() {
        if (answerDialog != null) {
            answerDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        // Cleared so a later voteInfo or voteEnd does not reach dismissed dialogs.
        answerDialog = null;
        resultDialog = null;
    }

    @Override
    public void answerSuccess() {
        Toast.makeText(this, R.string.sdk_answer_success, Toast.LENGTH_SHORT).show();
        // Built from the questionType and myAnswer that voteStart and the tap stored, then filled
        // with the stored tally.
        resultDialog = QuestionType.TYPE_JUDGE.equals(questionType) ? new JudgetAnswerResultDialog(this, myAnswer) : new ChooseAnswerResultDialog(this, myAnswer);
        resultDialog.show();
        resultDialog.setResult(voteResult);
    }

    @Override
    public void answerFial() {
        Toast.makeText(this, R.string.sdk_answer_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestCamera() {
    }

    @Override
    public void handSuccess() {
        Toast.makeText(this, R.string.sdk_hand_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handFail() {
        Toast.makeText(this, R.string.sdk_hand_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void banHand() {
        Toast.makeText(this, R.string.sdk_hand_ban, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downHand() {
        Toast.makeText(this, R.string.sdk_hand_down, Toast.LENGTH_SHORT).show();
    }
}
