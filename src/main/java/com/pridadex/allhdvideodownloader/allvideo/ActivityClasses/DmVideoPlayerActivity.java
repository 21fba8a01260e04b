/*
 * Builds the player screen in onCreate and keeps the PlayerWebView in a public field, so that
 * onPause makes its call on the same view that was handed the video id.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.pridadex.allhdvideodownloader.R;

/**
 * Plays one Dailymotion video, given by the "video_id" extra, in a full-screen player.
 */
public class DmVideoPlayerActivity extends AppCompatActivity {
    public PlayerWebView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dm_video_player);
        playerView = findViewById(R.id.playerWebView);
        // The id is read from the launching Intent; if the extra is absent, getStringExtra gives
        // null, and that null is passed on unchanged.
        playerView.b(getIntent().getStringExtra("video_id"));
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.c();
    }
}
