/*
 * Caches one title row's views, each found once by id when the holder is built; paddView is kept
 * as a plain View, and the rest are typed widgets.
 */
package com.apps.wanlitonghua.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

public class IndexTitleHolder {
    public static final int ITEM_VIEW_TYPE = 1;

    public TextView title;
    public TextView subTitle;
    public TextView more;
    public LinearLayout tabLinear;
    public View paddView;

    public IndexTitleHolder(View view) {
        title = view.findViewById(R.id.tab_title);
        // subTitle holds the tab_more view and more holds tab_more_img, so the field names and the
        // ids differ.
        subTitle = view.findViewById(R.id.tab_more);
        more = view.findViewById(R.id.tab_more_img);
        tabLinear = view.findViewById(R.id.tab_linear);
        paddView = view.findViewById(R.id.paddView);
    }
}
