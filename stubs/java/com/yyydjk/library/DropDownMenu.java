// Stand-in for DropDownMenu: a row of tab TextViews over the content; tapping a tab opens its popup view below the tabs over a dimmed content.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int TAB_COLOR = 0xFF333333;
    private static final int SELECTED_TAB_COLOR = 0xFF2196F3;

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private View mask;
    private FrameLayout popupHolder;
    /** The tab whose popup is open, or -1. */
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts and popupViews must have the same size");
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabBar.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(TAB_COLOR);
            tab.setPadding(0, padding, 0, padding);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        container.removeAllViews();
        container.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mask = new View(getContext());
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupHolder = new FrameLayout(getContext());
        popupHolder.setBackgroundColor(Color.WHITE);
        popupHolder.setVisibility(GONE);
        popups.clear();
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupHolder.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
        container.addView(popupHolder, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        current = -1;
    }

    /** Sets the label of the tab whose popup is open. */
    public void setTabText(String text) {
        if (current != -1) {
            tabs.get(current).setText(text);
        }
    }

    public void closeMenu() {
        if (current != -1) {
            tabs.get(current).setTextColor(TAB_COLOR);
            popups.get(current).setVisibility(GONE);
            popupHolder.setVisibility(GONE);
            mask.setVisibility(GONE);
            current = -1;
        }
    }

    private void switchMenu(int index) {
        if (current == index) {
            closeMenu();
            return;
        }
        closeMenu();
        current = index;
        // Only the tab colour changes, and the popup and mask appear at once; the real
        // DropDownMenu also flips the tab's arrow icon and animates the popup and mask in and out.
        tabs.get(index).setTextColor(SELECTED_TAB_COLOR);
        popups.get(index).setVisibility(VISIBLE);
        popupHolder.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }
}
