// Stand-in for BottomDialog: a bottom dialog configured by chained setters (layout, height, dim, tag) whose ViewListener binds the inflated view.
package me.shaohui.bottomdialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class BottomDialog extends BaseBottomDialog {

    private FragmentManager fragmentManager;
    private ViewListener viewListener;
    private int layoutRes;
    private int height = -1;
    private float dimAmount = 0.2f;
    private boolean cancelOutside = true;
    private String tag = "BottomDialog";

    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("layoutRes");
            height = savedInstanceState.getInt("height");
            dimAmount = savedInstanceState.getFloat("dimAmount");
            cancelOutside = savedInstanceState.getBoolean("cancelOutside");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("layoutRes", layoutRes);
        outState.putInt("height", height);
        outState.putFloat("dimAmount", dimAmount);
        outState.putBoolean("cancelOutside", cancelOutside);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View v) {
        if (viewListener != null) {
            viewListener.bindView(v);
        }
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setHeight(int heightPx) {
        height = heightPx;
        return this;
    }

    public BottomDialog setDimAmount(float dim) {
        dimAmount = dim;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancel) {
        cancelOutside = cancel;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public boolean getCancelOutside() {
        return cancelOutside;
    }

    @Override
    public String getFragmentTag() {
        return tag;
    }

    public BaseBottomDialog show() {
        show(fragmentManager);
        return this;
    }
}
