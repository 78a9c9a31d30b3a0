/*
 * Overrides one hook so the parent's wrong-only filter is switched off.
 */
package com.apps.wanlitonghua.activity;

/**
 * 全部解析：extra id 为练习记录 id，作答的每一题都显示，其余同错题解析
 */
public class CuotiAllJxActivity extends StErrorJxActivity {

    @Override
    protected boolean isWrongOnly() {
        return false;
    }
}
