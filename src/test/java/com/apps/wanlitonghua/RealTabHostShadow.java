package com.apps.wanlitonghua;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Phone setting (robolectric.properties): Robolectric's built-in ShadowTabHost fakes addTab (the tab
 * labels land in the TabHost itself and there is no TabWidget); this shadow implements nothing, so the
 * framework's own TabHost runs as on a phone (LessonDetailActivity's tabs).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
