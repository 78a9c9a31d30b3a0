package com.apps.wanlitonghua.bean;

/**
 * Ordinals are VERTICAL 0 and HORIZONTAL 1. Reordering the constants changes them.
 */
public enum Orientation {

    VERTICAL, //纵向
    HORIZONTAL /*横向*/

}
