/*
 * Checks the splash. It fetches the tabs setting and keeps a stored value over the served one. It
 * then hands over to the main screen, whose first tab follows the setting. With the backend
 * stopped, it still hands over and stores "0". Offline, it opens only the no-connection screen.
 * Each test serves or stops the backend, starts the splash, and follows the activity it launches.
 */
package com.garvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash: the "tabs" setting, the hand-over to the main screen and its first tab, offline.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the splash and returns the activity it launches next, built from that intent.
     */
    private static Activity splashThenNext() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        return Host.launchNext();
    }

    private static String tabs() {
        return PersistanceMemory.getSavedPreferences(RuntimeEnvironment.getApplication(), "tabs");
    }

    private static int selectedTab(Activity main) {
        return ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId();
    }

    @Test
    public void servedTabsAreStoredAndTheMainScreenOpens() throws Exception {
        Host.serve("tabs=1");
        Activity next = splashThenNext();
        // The setting may be stored after the hand-over, so the test polls until "1" shows up.
        Host.idleUntil(() -> "1".equals(tabs()));
        assertEquals("1", tabs());
        assertTrue(next instanceof MainFragmentActivity);
    }

    @Test
    public void servedZeroOpensTheDashboardTab() throws Exception {
        Host.serve("tabs=0");
        Activity next = splashThenNext();
        assertEquals("0", tabs());
        // A setting of "0" selects the dashboard tab on the main screen.
        assertEquals(R.id.navigation_dashboard, selectedTab(next));
    }

    @Test
    public void storedOneIsKeptAndOpensTheHomeTab() throws Exception {
        Host.serve("tabs=0");
        // A value stored before the splash runs must win over the "0" that the backend serves.
        PersistanceMemory.savePreferences(RuntimeEnvironment.getApplication(), "tabs", "1");
        Activity next = splashThenNext();
        assertEquals("1", tabs());
        assertEquals(R.id.navigation_home, selectedTab(next));
    }

    @Test
    public void backendDownStillHandsOverAndStoresZero() throws Exception {
        // With the server stopped, the request fails, and the splash must fall back to storing
        // "0".
        Host.down();
        Activity next = splashThenNext();
        assertEquals("0", tabs());
        assertTrue(next instanceof MainFragmentActivity);
    }

    @Test
    public void offlineOpensOnlyTheNoConnectionScreen() throws Exception {
        Host.serve("tabs=1");
        Host.offline();
        Activity next = splashThenNext();
        assertTrue(next instanceof NoConnectionActivity);
        // The pause gives any delayed hand-over time to be recorded. launchNext already took the
        // no-connection intent, so null means nothing else was started.
        Thread.sleep(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
