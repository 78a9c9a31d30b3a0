/*
 * Connects a playback player to the PPT page and ink callbacks inherited from BasePlayerView, and
 * to up to two seek bars, one for each screen orientation. Call setPlayer before attaching either
 * seek bar, because attaching registers the stored player as that bar's change listener.
 */
package com.lanberio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.lanberio.player.PlaybackPlayer;
import com.lanberio.player.base.BasePlayer;
import com.lanberio.player.base.BasePlayerView;

/**
 * 回放的播放视图：PPT、笔迹和竖屏/横屏两个进度条（进度 0..500）
 */
public class PlaybackPlayerView extends BasePlayerView {
    private PlaybackPlayer mPlaybackPlayer;
    private SeekBar outSeekbar, lanSeekBar;

    public PlaybackPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPlayer(BasePlayer player) {
        mPlaybackPlayer = (PlaybackPlayer) player;
    }

    public void setOutSeekbar(SeekBar bar) {
        outSeekbar = bar;
        initSeekBar(bar);
    }

    public void setLanSeekBar(SeekBar bar) {
        lanSeekBar = bar;
        initSeekBar(bar);
    }

    private void initSeekBar(SeekBar bar) {
        // Both bars share the 0..500 range, so a single progress value means the same position on
        // each.
        bar.setMax(500);
        bar.setOnSeekBarChangeListener(mPlaybackPlayer);
    }

    /**
     * Both bars get the same value, so switching orientation keeps the position, and a bar never
     * attached is skipped.
     */
    public void setSeekProgress(int progress) {
        if (outSeekbar != null) {
            outSeekbar.setProgress(progress);
        }
        if (lanSeekBar != null) {
            lanSeekBar.setProgress(progress);
        }
    }

    /**
     * 播放结束：进度归零，清除笔迹
     */
    public void playFinish() {
        setSeekProgress(0);
        // Either callback may be unset, so each is checked before use.
        if (drawViewCallback != null) {
            drawViewCallback.playFinish("0");
        }
    }

    /**
     * 老师关闭了 PPT：清空页面和笔迹
     */
    public void setNoPPt() {
        if (pptPageCallback != null) {
            pptPageCallback.setImageBitmap(null);
        }
        if (drawViewCallback != null) {
            drawViewCallback.drawclean();
        }
    }
}
