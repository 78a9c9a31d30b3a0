/*
 * Plays a cached course package offline and reflects the player's state in a control bar and a
 * chat list. onCreate builds the views, creates the OfflinePlayer on the player view and starts
 * playback. The player then reports back through the PlaybackMessageCallback methods, which drive
 * the loader, the time labels, the play/pause icon and the chat adapter. Two flags share the
 * control button: isPlayerStart says whether a tap restarts a finished package, and isplay holds
 * the pause state sent on each tap.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.adapter.CusomizeaAdapter;
import com.apps.wanlitonghua.util.Tools;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.player.OfflinePlayer;
import com.lanberio.widget.OfflinePlayerView;

import java.util.ArrayList;

/**
 * 离线回放：播放已缓存的课程包 filePath + roomId + ".zip"（extra id、filePath、roomId、title）
 */
public class CustomizedOffinePlayBackActivity extends FragmentActivity implements PlaybackMessageCallback, View.OnClickListener {

    /**
     * Stays null when construction in onCreate throws, and is set back to null in onDestroy; the
     * lifecycle methods check for null before using it.
     */
    private OfflinePlayer offlinePlayer;
    private TextView currentTimeText, totalTimeText;
    private ImageButton controlBtn;
    private ProgressBar load;
    private CusomizeaAdapter chatAdapter;
    /**
     * Last play state a tap requested; connected() resets it to true, so the first tap after
     * loading pauses.
     */
    private boolean isplay = true;
    /**
     * playFinish() sets this false, so the next control tap restarts the package instead of
     * toggling pause.
     */
    private boolean isPlayerStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_customized_offline_playback);
        ((TextView) findViewById(R.id.offline_title)).setText(Tools.isNull(getIntent().getStringExtra("title")));
        findViewById(R.id.offline_back).setOnClickListener(this);
        controlBtn = findViewById(R.id.offline_control);
        controlBtn.setOnClickListener(this);
        currentTimeText = findViewById(R.id.offline_current_time);
        totalTimeText = findViewById(R.id.offline_total_time);
        load = findViewById(R.id.offline_load);
        chatAdapter = new CusomizeaAdapter(this, R.layout.item_cusomize, new ArrayList<ChatBean>());
        ((ListView) findViewById(R.id.offline_chat_list)).setAdapter(chatAdapter);
        // A failure here is only logged, which leaves offlinePlayer null and the screen without
        // playback.
        try {
            offlinePlayer = new OfflinePlayer(getApplicationContext(), findViewById(R.id.offline_player));
            offlinePlayer.setPlaybackMessageCallback(this);
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayback() {
        String roomId = Tools.isNull(getIntent().getStringExtra("roomId"));
        // The filePath extra gets roomId and .zip appended with no separator, so filePath dir/
        // with roomId 42 gives dir/42.zip; the trailing slash must already be in filePath.
        offlinePlayer.startPlayback(Tools.isNull(getIntent().getStringExtra("filePath")) + roomId + ".zip", roomId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (offlinePlayer != null) {
            offlinePlayer.recovery();
        }
    }

    @Override
    protected void onPause() {
        if (offlinePlayer != null) {
            // The player is paused before the system pause, and onResume resumes it with
            // recovery().
            offlinePlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (offlinePlayer != null) {
            // The player is released and the field cleared, so the null checks in the other
            // methods skip it from now on.
            offlinePlayer.release();
            offlinePlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.offline_back) {
            finish();
        } else if (v.getId() == R.id.offline_control) {
            // After playFinish the first tap starts the package again; otherwise each tap flips
            // isplay and hands the new state to the player.
            if (!isPlayerStart) {
                isPlayerStart = true;
                startPlayback();
            } else {
                isplay = !isplay;
                offlinePlayer.play(isplay);
            }
        }
    }

    @Override
    public void loadStart() {
        load.setVisibility(View.VISIBLE);
    }

    @Override
    public void connected() {
        load.setVisibility(View.GONE);
        // A new connection is playing, so the button shows the stop icon.
        isplay = true;
        controlBtn.setBackgroundResource(R.drawable.stop);
    }

    @Override
    public void connectFail(String message) {
        load.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void statusCode(int code, String message) {
        // Code 100001 also hides the loader and shows the unreadable-package string; any other
        // code only shows its message when the message is not empty.
        if (code == 100001) {
            load.setVisibility(View.GONE);
            Toast.makeText(this, R.string.sdk_offline_unreadable, Toast.LENGTH_SHORT).show();
        } else if (!"".equals(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getTotalTime(String totalTime) {
        totalTimeText.setText(totalTime);
    }

    @Override
    public void currentTime(String playTime) {
        currentTimeText.setText(playTime);
    }

    @Override
    public void playPuase(boolean isPlaying) {
        controlBtn.setBackgroundResource(isPlaying ? R.drawable.stop : R.drawable.play);
    }

    @Override
    public void playFinish() {
        currentTimeText.setText(R.string.sdk_time_zero);
        controlBtn.setBackgroundResource(R.drawable.play);
        isPlayerStart = false;
    }

    /**
     * 多于一条为完整列表，一条为新消息
     */
    @Override
    public void handleContent(ArrayList<ChatBean> chatBeans) {
        // An empty list neither clears nor adds anything; a list of five replaces the whole chat,
        // and a single item is appended to it.
        if (chatBeans.size() > 1) {
            chatAdapter.clear();
        }
        chatAdapter.addAll(chatBeans);
    }

    @Override
    public void handleContent(ChatBean chatBean) {
    }

    @Override
    public void handleClearChat() {
        chatAdapter.clear();
    }

    @Override
    public void networkNotConnected() {
    }

    @Override
    public void kickoff() {
    }

    @Override
    public void pptMessage(int currentPage, int totalPage) {
    }
}
