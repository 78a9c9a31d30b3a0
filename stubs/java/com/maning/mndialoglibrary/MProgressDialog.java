// Stand-in for MNProgressHUD's MProgressDialog (old Builder API): a small dialog with a progress spinner in the rim colour.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Window;
import android.widget.ProgressBar;

public class MProgressDialog {

    private final Dialog dialog;

    public interface OnDialogDismissListener {
        void dismiss();
    }

    private MProgressDialog(Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar bar = new ProgressBar(builder.context);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        if (builder.rimColor != 0) {
            // The colour only tints the platform spinner's indeterminate drawable; MNProgressHUD
            // draws its own progress wheel, which this stub does not.
            bar.setIndeterminateTintList(ColorStateList.valueOf(builder.rimColor));
        }
        dialog.setContentView(bar);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        final OnDialogDismissListener listener = builder.dismissListener;
        if (listener != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.dismiss();
                }
            });
        }
    }

    public void showWithProgress() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside;
        private int rimColor;
        private OnDialogDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setProgressRimColor(int color) {
            rimColor = color;
            return this;
        }

        /** Accepted; the platform spinner draws its own stroke width. */
        public Builder setProgressRimWidth(int width) {
            return this;
        }

        public Builder setOnDialogDismissListener(OnDialogDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public MProgressDialog build() {
            return new MProgressDialog(this);
        }
    }
}
