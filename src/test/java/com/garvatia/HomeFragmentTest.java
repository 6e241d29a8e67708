package com.garvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvatia.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab: the videos grid, pull to refresh, offline.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static final String[] VIDEOS = {"video=kt1|android.resource://com.garvatia/drawable/image", "video=kt2|",
            "video=kt3|android.resource://com.garvatia/drawable/image_placeholder"};

    static RecyclerView grid(MainFragmentActivity main) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.rv_videos);
        Host.idleUntil(() -> grid.getChildCount() == VIDEOS.length);
        return grid;
    }

    @Test
    public void servedVideosFillAThreeColumnGrid() throws Exception {
        Host.serve(VIDEOS);
        MainFragmentActivity main = Host.mainScreen("1");
        RecyclerView grid = grid(main);
        assertEquals(3, grid.getChildCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void pullToRefreshKeepsTheSameRowsAndStops() throws Exception {
        Host.serve(VIDEOS);
        MainFragmentActivity main = Host.mainScreen("1");
        RecyclerView grid = grid(main);
        SwipeRefreshLayout swipe = main.findViewById(R.id.contentView);
        swipe.setRefreshing(true);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        home.onRefresh();
        Host.idleUntil(() -> true);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void offlineHomeTabOpensTheNoConnectionScreen() throws Exception {
        Host.serve(VIDEOS);
        Host.offline();
        Host.mainScreen("1");
        assertTrue(Host.launchNext() instanceof NoConnectionActivity);
    }
}
