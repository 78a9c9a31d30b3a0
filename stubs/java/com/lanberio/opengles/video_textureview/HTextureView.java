/*
 * Stand-in (renderer): the TextureView video renderer of the native SDK. Its renderer keeps the size
 * and the latest frame; nothing is drawn without a GPU.
 */
package com.lanberio.opengles.video_textureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.nio.ByteBuffer;

public class HTextureView extends TextureView {
    private final Renderer renderer = new Renderer();
    private boolean live;

    public HTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void release() {
        renderer.frame = null;
    }

    public static class Renderer {
        private int width, height;
        private ByteBuffer[] frame;

        public void updateWidth_Height(int w, int h) {
            width = w;
            height = h;
        }

        public void addVideoByte(ByteBuffer y, ByteBuffer u, ByteBuffer v, ByteBuffer rgb) {
            frame = new ByteBuffer[]{y, u, v, rgb};
        }
    }
}
