/*
 * Reuses the wrong-question screen unchanged, overriding only the title text and the path string
 * it is given.
 */
package com.apps.wanlitonghua.activity;

/**
 * 我的收藏：做题时收藏的题，列法同我的错题
 */
public class MySubjectCollActivity extends MyErrorSubjectActivity {

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected String getPath() {
        return "my/collects";
    }
}
