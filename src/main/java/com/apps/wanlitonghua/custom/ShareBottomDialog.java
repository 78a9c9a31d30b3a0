/*
 * Supplies a bottom dialog whose content is inflated from the pop_list layout; bindView wires up
 * no views.
 */
package com.apps.wanlitonghua.custom;

import android.view.View;

import com.apps.wanlitonghua.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ShareBottomDialog extends BaseBottomDialog {


    @Override
    public int  getLayoutRes() {
        return R.layout.pop_list;
    }

    @Override
    public void  bindView(View v) {

    }
}
