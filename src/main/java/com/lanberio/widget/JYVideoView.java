/*
 * A plain SurfaceView with no added behaviour, kept as a deprecated video window type.
 */
package com.lanberio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 旧版视频窗口（已由 GLFrameSurface 代替，仅保留于废弃的 setVideoView 接口）
 */
@Deprecated
public class JYVideoView extends SurfaceView {
    public JYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
