/*
 * Caches one plan row's title, image, button and layout views, each found once by id when the
 * holder is built, so callers reuse them instead of searching the row again.
 */
package com.apps.wanlitonghua.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

public class IndexPlanHolder {
    /**
     * Kind tag 2; IndexTitleHolder uses 1, so the two row kinds carry different values.
     */
    public static final int ITEM_VIEW_TYPE = 2;

    public TextView title;
    public ImageView imgView;
    public Button btn;
    public RelativeLayout main_rel;
    public IndexPlanHolder(View view) {
        title = view.findViewById(R.id.plan_title);
        imgView = view.findViewById(R.id.plan_img);
        btn = view.findViewById(R.id.plan_btn);
        main_rel = view.findViewById(R.id.main_rel);
    }
}
