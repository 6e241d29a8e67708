/*
 * Plays one YouTube video in landscape orientation, using the video id that VideosAdapters passes
 * in the "url" extra.
 */
package com.garvatia;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ShowVideoActivity extends AppCompatActivity {

    YouTubePlayerView videoView;
    String videoId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        videoView = findViewById(R.id.youtube_player_view);
        videoId = getIntent().getExtras().getString("url");
        // Registering the player view as a lifecycle observer ties it to this activity's lifecycle
        // events.
        getLifecycle().addObserver(videoView);

        videoView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Loading waits until the player reports ready, and the 0 starts playback at zero
                // seconds.
                youTubePlayer.loadVideo(videoId, 0);
            }
        });


    }
}
