/*
 * Hosts the app's five bottom tabs, each a fragment in main_container that is created on first
 * selection and afterwards only hidden or shown. A category course page can sit over them in
 * kecheng_container on the framework fragment back stack; any tab change or back press closes it
 * first. The home fragment's callbacks set the shared Constant flags and switch tabs through the
 * RadioGroup, which funnels every switch into onCheckedChanged. A "showTab" broadcast makes the
 * tab bar visible again, and a static reference exposes the live instance to other code.
 */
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

import com.apps.wanlitonghua.fragment.AccountFragment;
import com.apps.wanlitonghua.fragment.BookFragment;
import com.apps.wanlitonghua.fragment.LessonFragment;
import com.apps.wanlitonghua.fragment.NewHomeFragment;
import com.apps.wanlitonghua.fragment.WanliHomeFragment;
import com.apps.wanlitonghua.fragment.WanliNewKechengFragment;
import com.apps.wanlitonghua.fragment.SubjectFragment;
import com.apps.wanlitonghua.util.BroadCastManager;
import com.apps.wanlitonghua.util.Constant;

/**
 * 主页面：首页、课程、题库、商城、我的 五个标签
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener,
        WanliHomeFragment.CallBack, NewHomeFragment.CallBack, WanliHomeFragment.DemoFragmentSelectedListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance.
     */
    public static Activity activity;
    /**
     * Index i here, slot i of fragments and case i of newTab must describe the same tab.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_lesson, R.id.tab_subject, R.id.tab_book, R.id.tab_account};
    /**
     * A slot stays null until its tab is first selected, so unvisited tabs cost nothing.
     */
    private Fragment[] fragments = new Fragment[TABS.length];
    /**
     * The fragment hidden at the next switch; null until the first tab is shown.
     */
    private Fragment current;
    private RadioGroup tabs;
    // 商城页返回首页时重新显示标签栏
    private BroadcastReceiver showTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tabs.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is set on the line above, so this check already runs onCheckedChanged and
        // shows the home tab.
        tabs.check(R.id.tab_home);
        // Unregistered in onDestroy with the same receiver object.
        BroadCastManager.getInstance().registerReceiver(this, showTabReceiver, new IntentFilter("showTab"));
    }

    /**
     * Indices come from the TABS loop, so only 0 to 4 reach this switch.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0: // 首页
                return new WanliHomeFragment();
            case 1: // 课程
                return new LessonFragment();
            case 2: // 题库
                return new SubjectFragment();
            case 3: // 商城
                return new BookFragment();
            case 4: // 我的
                return new AccountFragment();
            default:
                return null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs before the switch so an open category page never stays over a new tab.
        closeKecheng();
        // A checkedId not in TABS matches nothing and leaves the current tab as it is.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    /** 切换标签：隐藏当前页，显示（首次时添加）选中页 */
    private void showTab(int index) {
        // Example: home to lesson the first time hides home and adds LessonFragment; going back
        // hides lesson and shows the kept home fragment, keeping its state.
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
        // Allowing state loss lets a switch after the state is saved go ahead without the
        // exception a plain commit would raise.
        transaction.commitAllowingStateLoss();
    }

    /** 首页栏目标题：热门推荐(招聘)、精品课程(资格)、电子教材进课程页，题库进题库页 */
    @Override
    public void getData(String data) {
        // Every title resets IS_DIANZI, but flag changes only for the two titles below. Example:
        // "题库" sets IS_DIANZI false, keeps flag and opens the subject tab.
        Constant.IS_DIANZI = "电子教材".equals(data);
        if ("热门推荐".equals(data)) {
            Constant.flag = 2;
        } else if ("精品课程".equals(data)) {
            Constant.flag = 1;
        }
        tabs.check("题库".equals(data) ? R.id.tab_subject : R.id.tab_lesson);
    }

    /** 首页分类：在首页之上显示该分类的课程页，返回键关闭 */
    @Override
    public void onitemSelected(String id) {
        WanliNewKechengFragment fragment = new WanliNewKechengFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kechengid", id);
        fragment.setArguments(bundle);
        // Putting it on the back stack is what lets closeKecheng detect an open page by the entry
        // count and remove it.
        getFragmentManager().beginTransaction().replace(R.id.kecheng_container, fragment).addToBackStack(null).commit();
        findViewById(R.id.kecheng_container).setVisibility(View.VISIBLE);
    }

    /** 关闭分类课程页；没有打开时返回 false */
    private boolean closeKecheng() {
        // The framework back stack is used only by this page, so a count of zero means none is
        // open.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        }
        getFragmentManager().popBackStack();
        findViewById(R.id.kecheng_container).setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onBackPressed() {
        // A back press closes the category page first and leaves the activity only when none is
        // open.
        if (!closeKecheng()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastManager.getInstance().unregisterReceiver(this, showTabReceiver);
        // An older instance destroyed after a newer one was created must not clear the newer
        // reference.
        if (activity == this) {
            activity = null;
        }
    }
}
