/*
 * A single static helper tells callers whether a string holds no visible characters.
 */
package com.apps.wanlitonghua.Jpush;

/**
 * 推送模块的小工具
 */
class ExampleUtil {

    /** null、空串或只有空白时为空 */
    static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
