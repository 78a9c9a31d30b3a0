/*
 * Stand-in (renderer): the YUV/RGB OpenGL renderer of the native SDK. With no GPU it keeps the size
 * and the latest frame it was given and asks its surface to redraw; nothing is drawn.
 */
package com.lanberio.opengles;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.lanberio.callback.OpenglSupport;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private final GLSurfaceView view;
    private int width, height;
    private ByteBuffer y, u, v, rgb;
    private OpenglSupport openglSupport;

    public GLFrameRenderer(GLSurfaceView view, DisplayMetrics dm) {
        this.view = view;
    }

    public boolean isInitSuccess() {
        return true;
    }

    public void setWidth_Height(int w, int h) {
        width = w;
        height = h;
    }

    public void update(int w, int h) {
        setWidth_Height(w, h);
    }

    public synchronized void update(ByteBuffer y, ByteBuffer u, ByteBuffer v, ByteBuffer rgb) {
        this.y = y;
        this.u = u;
        this.v = v;
        this.rgb = rgb;
        view.requestRender();
    }

    public synchronized void release() {
        y = u = v = rgb = null;
    }

    public void releaseFinal() {
        release();
        openglSupport = null;
    }

    public void setOpenglSupport(OpenglSupport openglSupport) {
        this.openglSupport = openglSupport;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
