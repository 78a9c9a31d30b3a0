package com.apps.wanlitonghua;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.apps.wanlitonghua.util.BroadCastManager;

/**
 * 主页面：首页、课程、题库、商城、我的 五个标签
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    public static Activity activity;
    private static final int[] TABS = {R.id.tab_home, R.id.tab_lesson, R.id.tab_subject, R.id.tab_book, R.id.tab_account};
    private Fragment[] fragments = new Fragment[TABS.length];
    private Fragment current;
    private RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.tab_home);
        // 商城页返回首页时重新显示标签栏
        BroadCastManager.getInstance().registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tabs.setVisibility(View.VISIBLE);
            }
        }, new IntentFilter("showTab"));
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0: // 首页
                return new Fragment();
            case 1: // 课程
                return new Fragment();
            case 2: // 题库
                return new Fragment();
            case 3: // 商城
                return new Fragment();
            case 4: // 我的
                return new Fragment();
            default:
                return null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    /** 切换标签：隐藏当前页，显示（首次时添加）选中页 */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }
}
