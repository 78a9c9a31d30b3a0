// Stand-in for DialogUI: builds dialogs around a caller's view and dismisses them.
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dou361.dialogui.bean.BuildBean;

public class DialogUIUtils {

    public static BuildBean showCustomAlert(Context context, View contentView) {
        return showCustomAlert(context, contentView, Gravity.CENTER, true, true);
    }

    public static BuildBean showCustomAlert(Context context, View contentView, int gravity, boolean cancelable,
                                            boolean outsideTouchable) {
        return new BuildBean(context, contentView, gravity, cancelable, outsideTouchable);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
