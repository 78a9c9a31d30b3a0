/*
 * RecyclerView holder for one timeline entry that caches its marker and two text views by id, so
 * they are looked up once for each created row rather than at each use.
 */
package com.apps.wanlitonghua.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder  extends RecyclerView.ViewHolder {

    public TimelineView mTimelineView;
    public TextView wuliu_title;
    public TextView wuliu_time;

    public TimeLineViewHolder(View itemView) {
        // super keeps itemView as this holder's root view.
        super(itemView);
        mTimelineView = itemView.findViewById(R.id.time_marker);
        wuliu_title = itemView.findViewById(R.id.wuliu_title);
        wuliu_time = itemView.findViewById(R.id.wuliu_time);
    }
}
