/*
 * Follows a video from the grid to the player screen. Tapping the second row must open the player
 * in landscape with that video's id. Once the embedded page reports ready, the player must load
 * that id. Robolectric runs no real page, so the test sends the connectivity broadcast and the
 * ready signal by hand.
 */
package com.garvatia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player screen, opened from the videos grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowVideoActivityTest {

    @Test
    public void tappedVideoLoadsInLandscapeOnceThePlayerIsReady() throws Exception {
        Host.serve(HomeFragmentTest.VIDEOS);
        RecyclerView grid = HomeFragmentTest.grid(Host.mainScreen("1"));
        // Row 1 is kt2, the video that has no thumbnail.
        grid.getChildAt(1).performClick();
        ShowVideoActivity player = (ShowVideoActivity) Host.launchNext();
        assertEquals("kt2", player.getIntent().getStringExtra("url"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        // The player waits for the connectivity broadcast that a device sends to a new receiver.
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idleUntil(() -> true);
        ViewGroup view = player.findViewById(R.id.youtube_player_view);
        // Descends through first children until the WebView inside the player view is reached.
        while (!(view.getChildAt(0) instanceof WebView)) {
            view = (ViewGroup) view.getChildAt(0);
        }
        WebView web = (WebView) view.getChildAt(0);
        // What YouTube's page says through the bridge when its player is ready.
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        Host.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected load is a javascript: URL on the web view that passes the id kt2.
        assertEquals("javascript:loadVideo('kt2', 0.0)", shadowOf(web).getLastLoadedUrl());
    }
}
