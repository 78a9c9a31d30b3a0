/*
 * Mutable text item with its position; all fields are public and set by the constructor.
 */
package com.lanberio.bean;

/**
 * PPT 上的文字，位置在 640x480 的空间内
 */
public class DrawTextBean {
    public String text;
    public float x;
    public float y;

    public DrawTextBean(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }
}
