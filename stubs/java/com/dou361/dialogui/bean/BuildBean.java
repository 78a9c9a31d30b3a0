// Stand-in for DialogUI: the settings of one custom-view dialog; show() opens it and returns the Dialog.
package com.dou361.dialogui.bean;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BuildBean {

    private final Context context;
    private final View contentView;
    private final int gravity;
    private final boolean cancelable;
    private final boolean outsideTouchable;

    public BuildBean(Context context, View contentView, int gravity, boolean cancelable, boolean outsideTouchable) {
        this.context = context;
        this.contentView = contentView;
        this.gravity = gravity;
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
    }

    public Dialog show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        dialog.show();
        return dialog;
    }
}
