/*
 * Internal interface the player uses to drive the playback view: refresh or scroll PPT pages, draw
 * teacher lines and text, clear drawings, set page placeholders and expose the engine surface.
 */
package com.lanberio.player.base;

import android.view.SurfaceView;

import com.lanberio.bean.DrawTextBean;

import java.util.ArrayList;

/**
 * 播放器通知播放视图（PPT、笔迹）的内部接口
 */
public interface PlayerViewListener {
    void refreshPPT(String uuid, int index, boolean isInitPPt);

    void presentationDrawLine(ArrayList list, int penId);

    void presentationDrawText(DrawTextBean textBean);

    void presentationClean();

    void pptScroll(double position);

    SurfaceView getDbSurfaceview();

    void setBeforePpt(int placeHolderResid, int errorHolderResid);
}
