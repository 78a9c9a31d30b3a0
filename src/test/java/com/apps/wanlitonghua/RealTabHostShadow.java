package com.apps.wanlitonghua;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Phone setting (robolectric.properties): Robolectric's built-in ShadowTabHost and its TabSpec shadow
 * fake addTab (the tab labels land in the TabHost itself and there is no TabWidget); these shadows
 * implement nothing, so the framework's own TabHost runs as on a phone (LessonDetailActivity's tabs).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
