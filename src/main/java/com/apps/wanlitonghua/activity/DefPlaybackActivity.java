package com.apps.wanlitonghua.activity;

/**
 * 普通课程的回放：与专属课相同的回放页面
 */
public class DefPlaybackActivity extends CusomizedPlayBackActivity {
}
