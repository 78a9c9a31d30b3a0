package com.lanberio.callback;

/**
 * 渲染器无法使用 OpenGL ES 2.0 时的回调
 */
public interface OpenglSupport {
    void unSupportUseOpenGL(String message);
}
