/*
 * The app supplies a GLFrameSurface for each stream, keyed by uid, handle and role, and is then
 * told when to show or hide that surface.
 */
package com.lanberio.callback;

import com.lanberio.opengles.GLFrameSurface;

/**
 * 由应用为每路视频提供渲染窗口
 */
public interface VideoRenderViewBind {
    GLFrameSurface bindVideoView(String uid, int handle, int roleType);

    void showBindVideo(GLFrameSurface surface);

    void hideBindVideo(GLFrameSurface surface);
}
