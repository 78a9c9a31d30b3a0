// Stand-in for PromptDialog: a real loading Dialog (spinner and message) over an Activity.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final TextView message;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        // A platform Dialog, whereas leefeng's PromptDialog draws its prompt as a view laid over
        // the Activity's own window.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        message = new TextView(activity);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);
        dialog.setContentView(layout);
    }

    public void showLoading(String text) {
        message.setText(text);
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
