/*
 * Serves the caller's list of question fragments to a ViewPager, one page per fragment in list
 * order. Page i is fragments.get(i), and the page count is the list's size when the pager asks.
 */
package com.apps.wanlitonghua.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.apps.wanlitonghua.fragment.ExamBaseFragment;

import java.util.List;

/**
 * 一题一页
 */
public class ExamPagerAdapter extends FragmentPagerAdapter {
    private List<ExamBaseFragment> fragments;

    public ExamPagerAdapter(FragmentManager fm, List<ExamBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
