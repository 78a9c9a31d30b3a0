/*
 * Builds a dialog with no title bar from the my_progress_dialog layout and lets the caller set its
 * message text.
 */
package com.apps.wanlitonghua.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

/**
 * A small waiting dialog: a spinner and a message.
 */
public class MyProgressDialog extends Dialog {

    private MyProgressDialog(Context context) {
        super(context);
    }

    /**
     * The constructor is private, so every dialog comes from here. The title feature has to be
     * requested before setContentView, because Android rejects feature requests once content is
     * added.
     */
    public static MyProgressDialog createDialog(Context context) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_progress_dialog);
        return dialog;
    }

    /**
     * This only works after createDialog has set the layout, since findViewById finds no
     * loading_msg before that. It returns this so calls can chain.
     */
    public MyProgressDialog setMsg(String msg) {
        ((TextView) findViewById(R.id.loading_msg)).setText(msg);
        return this;
    }
}
