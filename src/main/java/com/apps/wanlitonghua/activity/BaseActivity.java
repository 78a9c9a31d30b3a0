/*
 * Wraps every subclass layout inside activity_base's base_content, so each page gets the shared
 * title bar with back, title, register and share views. Subclasses see registBtn and shareBtn
 * after setContentView and may show them. Later setTitle calls reach the title text through
 * onTitleChanged.
 */
package com.apps.wanlitonghua.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

/**
 * 带标题栏（返回、标题、注册、分享）的页面基类
 */
public class BaseActivity extends AppCompatActivity {
    protected View registBtn;
    protected View shareBtn;
    private TextView titleText;

    @Override
    public void setContentView(int layoutResID) {
        // The base layout goes in first; the subclass layout is then inflated into base_content
        // and attached to it.
        super.setContentView(R.layout.activity_base);
        ViewGroup content = findViewById(R.id.base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        registBtn = findViewById(R.id.regist_btn);
        shareBtn = findViewById(R.id.shareBtn);
        titleText = findViewById(R.id.title_text);
        // getTitle here is the activity label unless setTitle ran earlier.
        titleText.setText(getTitle());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title may change before setContentView has found titleText, and then only the window
        // title is set.
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
