/*
 * Shows a text lesson: the title extra becomes the screen title, and the content extra is parsed
 * as HTML into one TextView.
 */
package com.apps.wanlitonghua.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.util.Tools;

/**
 * 文本课程：extra title、content（HTML）
 */
public class CustomizedTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_text);
        setTitle(Tools.isNull(getIntent().getStringExtra("title")));
        TextView content = findViewById(R.id.customized_text_content);
        // Html.fromHtml turns the markup into styled text for the TextView.
        content.setText(Html.fromHtml(Tools.isNull(getIntent().getStringExtra("content"))));
    }
}
