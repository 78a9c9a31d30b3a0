/*
 * Checks that the launcher intent opens the main screen with its five-tab bar, that the account
 * tab swaps the visible fragment, and that destroying the screen while backend replies are still
 * pending does not throw.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;

import com.apps.wanlitonghua.fragment.AccountFragment;
import com.apps.wanlitonghua.fragment.WanliHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainScreenAndSwitchesTabs() {
        Backend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.apps.wanlitonghua");
        // By the time setup() has run create, start and resume, the screen must have published
        // itself in the static MainActivity.activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(main, MainActivity.activity);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        main.findViewById(R.id.tab_account).performClick();
        // Tab switches go through posted fragment transactions, so the main looper is drained
        // before the fragments are inspected.
        ShadowLooper.idleMainLooper();
        boolean homeHidden = false, accountShown = false;
        // The flags are ORed over every fragment, so the check holds wherever the two fragments
        // sit in the manager's list.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            homeHidden |= f instanceof WanliHomeFragment && f.isHidden();
            accountShown |= f instanceof AccountFragment && !f.isHidden();
        }
        assertTrue(homeHidden && accountShown);
    }

    @Test
    public void closingBeforeTheRepliesArriveDoesNotCrash() {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_lesson).performClick();
        controller.get().findViewById(R.id.tab_account).performClick();
        // Both tab clicks are committed now, so their fragments start their requests before the
        // screen is torn down.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        // Real time, not the looper clock, bounds this wait, giving the requests started by the
        // two tabs 1.5 s to land on the destroyed screen; the test passes if nothing throws
        // meanwhile.
        long end = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > end); // the course and account replies
    }
}
