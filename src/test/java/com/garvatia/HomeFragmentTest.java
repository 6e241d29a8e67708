/*
 * Exercises the home tab, which opens first when the tabs setting is "1". The tests serve three
 * videos and check that they fill a three-column grid. They also check that pull to refresh
 * replaces the rows with a newly served list and stops the spinner, and that a return from the
 * stories tab keeps one row per video. A rebound row must show the placeholder, and an offline
 * start must open the no-connection screen. The grid helper, reboundImage and VIDEOS are also used
 * by other test classes.
 */
package com.garvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvatia.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab: the videos grid, pull to refresh, offline.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Each line is id|thumbnail URL. kt2 has an empty thumbnail. Item 0 has a real drawable, so
     * reboundImage first sees an image that is not the placeholder.
     */
    static final String[] VIDEOS = {"video=kt1|android.resource://com.garvatia/drawable/image", "video=kt2|",
            "video=kt3|android.resource://com.garvatia/drawable/image_placeholder"};

    /**
     * Polls until every video in VIDEOS has a row, for about five seconds at most. Callers must
     * serve VIDEOS before opening the screen, or the wait runs out.
     */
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
        // Once the rows are shown, the progress view must be gone, not just invisible.
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void pullToRefreshShowsTheServedVideosAgainAndStops() throws Exception {
        Host.serve(VIDEOS);
        MainFragmentActivity main = Host.mainScreen("1");
        RecyclerView grid = grid(main);
        SwipeRefreshLayout swipe = main.findViewById(R.id.contentView);
        // Turns refreshing on by hand, as a swipe would, so the test can check that the fragment
        // turns it off.
        swipe.setRefreshing(true);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Only two of the three videos are served before the refresh. A count of 2 shows that the
        // list was replaced; appending would give 3 + 2 = 5.
        Host.serve(VIDEOS[0], VIDEOS[2]);
        home.onRefresh();
        Host.idleUntil(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backFromStoriesTheVideosGridShowsEachVideoOnce() throws Exception {
        Host.serve(VIDEOS);
        MainFragmentActivity main = Host.mainScreen("1");
        grid(main);
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        // Switching tabs and pressing back re-creates the home tab, which loads its videos again.
        tabs.setSelectedItemId(R.id.navigation_dashboard);
        Host.idleUntil(() -> true);
        main.onBackPressed();
        Host.idleUntil(() -> true);
        RecyclerView grid = grid(main);
        assertEquals(3, grid.getChildCount());
        // The expected count is 3, not 6. A re-created tab that added to its earlier list would
        // show each video twice.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void rowReboundToAVideoWithoutThumbnailShowsThePlaceholder() throws Exception {
        Host.serve(VIDEOS);
        ImageView thumb = reboundImage(grid(Host.mainScreen("1")));
        assertEquals(R.drawable.image_placeholder, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }

    /** Binds a new row of the list to item 0 and, once its image shows, to item 1 (which has none). */
    @SuppressWarnings("unchecked")
    static ImageView reboundImage(RecyclerView list) throws InterruptedException {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates a row outside the layout, with view type 0, so the test alone decides when it is
        // bound.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        ImageView image = row.itemView.findViewById(R.id.iv_video);
        adapter.onBindViewHolder(row, 0);
        // Waits until item 0's own image has loaded. Only then does a later placeholder prove that
        // the second bind replaced it.
        Host.idleUntil(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.image_placeholder);
        adapter.onBindViewHolder(row, 1);
        // One more looper pass lets the second bind settle before the image is read.
        Host.idleUntil(() -> true);
        return image;
    }

    @Test
    public void offlineHomeTabOpensTheNoConnectionScreen() throws Exception {
        Host.serve(VIDEOS);
        // The network is dropped before the screen opens, so the home tab's check already finds no
        // connection.
        Host.offline();
        Host.mainScreen("1");
        assertTrue(Host.launchNext() instanceof NoConnectionActivity);
    }
}
