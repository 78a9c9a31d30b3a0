/*
 * Immutable point on a stroke, set once by the constructor and read through getters.
 */
package com.lanberio.bean;

/**
 * 笔迹上的一个点，坐标在 640x480 的空间内
 */
public class DrawPointBean {
    private float x;
    private float y;

    public DrawPointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
