/*
 * Stand-in (renderer): the video surface of the native SDK. The real one renders YUV frames with
 * OpenGL ES 2.0 on a GL thread; with no GPU here it keeps the renderer and skips the GL thread,
 * so the player code that sets it up, shows and hides it runs unchanged.
 */
package com.lanberio.opengles;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLFrameSurface extends GLSurfaceView {
    private GLFrameRenderer openGLRender;
    private RenderInfo renderInfo;
    private Renderer renderer;

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setRenderMode(int renderMode) {
    }

    @Override
    public void requestRender() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public GLFrameRenderer getOpenGLRender() {
        return openGLRender;
    }

    public void setOpenGLRender(GLFrameRenderer openGLRender) {
        this.openGLRender = openGLRender;
    }

    public RenderInfo getRenderInfo() {
        return renderInfo;
    }

    public void setRenderInfo(RenderInfo renderInfo) {
        this.renderInfo = renderInfo;
    }

    public static class RenderInfo {
        public int renderHandle;
        public String uid;
        public int roleType;
        public int width = -1, height = -1;

        public RenderInfo(int renderHandle, String uid, int roleType) {
            this.renderHandle = renderHandle;
            this.uid = uid;
            this.roleType = roleType;
        }
    }
}
