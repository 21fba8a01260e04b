/*
 * Plays one video, taken either from a share intent carrying video or audio or from a "url" string
 * extra; when neither yields a URI, it shows a toast and closes. onCreate resolves the URI and
 * hands it to the player only on a fresh start. It then sets up the toolbar, back navigation and
 * the orientation toggle. The download button appears only when the "url" extra starts with
 * "http"; a share leaves videoUrl empty, so the button stays hidden for shares.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.download.ui.DownloadFileHelper;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.videodownload.videoplayer.FreeDownloaderVideoPlayer;
import com.pridadex.allhdvideodownloader.videodownload.videoplayer.VideoPlayerCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoPlayerActivity extends AppCompatActivity {
    public FreeDownloaderVideoPlayer videoPlayer;
    /**
     * Set by the first back press during playback and cleared 2000 ms later; a second press inside
     * that window exits.
     */
    public boolean exitPending = false;
    public Uri videoUri;
    public String videoUrl = "";
    public ImageView downloadButton;

    @Override
    public void onBackPressed() {
        try {
            // A player that is not playing exits on the first press; any exception, such as a
            // missing player view, also finishes the activity.
            if (!videoPlayer.isPlaying || exitPending) {
                finish();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        downloadButton = findViewById(R.id.downloadBtn);
        this.videoPlayer = findViewById(R.id.videoPlayer);
        // Only warns when there is no active network; loading still goes ahead.
        if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null) {
            Toast.makeText(this, "No Internet!", Toast.LENGTH_SHORT).show();
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.contains("video") || type.contains("audio")) {
                // Only the first clip item is used: its URI if set, else its text parsed as a URI.
                ClipData clipData = intent.getClipData();
                ClipData.Item item = null;
                if (clipData != null && clipData.getItemCount() > 0) {
                    item = clipData.getItemAt(0);
                }
                if (item != null) {
                    videoUri = item.getUri();
                    if (videoUri == null && item.getText() != null) {
                        videoUri = Uri.parse(item.getText().toString());
                    }
                }
            }
            // A share of another type, or without a clip, has no video to play.
            if (videoUri == null) {
                Toast.makeText(this, "something went wrong!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else if (intent.getStringExtra("url") != null) {
            // Both fields come from the same extra; videoUrl also decides the download button
            // below.
            videoUri = Uri.parse(intent.getStringExtra("url"));
            videoUrl = intent.getStringExtra("url");
        } else {
            Toast.makeText(this, "something went wrong!", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        // Source, auto-play and title are set only on a fresh start, not again when the activity
        // is recreated with saved state. The title is the last path segment, so a path ending in
        // /movies/clip.mp4 shows "clip.mp4".
        if (savedInstanceState == null) {
            videoPlayer.setAutoPlay(true);
            videoPlayer.setSource(videoUri);
            videoPlayer.getToolbar().setTitle(new File(videoUri.getPath()).getName());
        }
        Toolbar toolbar = this.videoPlayer.getToolbar();
        setSupportActionBar(toolbar);
        this.videoPlayer.setHideControlsOnPlay(true);
        this.videoPlayer.getToolbar().setOverflowIcon(getDrawable(R.drawable.ic_settings));
        this.videoPlayer.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.videoPlayer.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.videoPlayer.setCallback(new VideoPlayerCallback() {

        });
        this.videoPlayer.getFullscreenBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Requests the opposite of the current orientation; any other orientation
                    // value leaves it unchanged.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        try {
            videoPlayer.setFullScreenRequestedListener(2, this.getWindow());
            // The fullscreen icon matches the orientation at creation: the exit icon in landscape,
            // the enter icon in portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoPlayer.getFullscreenBtn().setImageDrawable(getDrawable(R.drawable.ic_exit_fullscreen));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.videoPlayer.getFullscreenBtn().setImageDrawable(getDrawable(R.drawable.ic_fullscreen));
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoPlayer.setBottomProgressBarVisibility(true);
        } catch (Exception ignored) {
        }

        // Example: a "url" extra beginning with "https" shows the shaking button, while a shared
        // URI leaves videoUrl as "" and hides it.
        if (videoUrl != null) {
            // startsWith("http") also matches "https" urls, and no local path.
            if (videoUrl.startsWith("http")) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        } else {
            downloadButton.setVisibility(View.GONE);
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "HH" is the 24-hour field, so morning and afternoon times give different digits.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                // The name changes each second, so two taps within the same second produce the
                // same file name.
                String videoName = "Video - " + simpleDateFormat.format(new Date()) + ".mp4";

                // The click checks the scheme again, so only a web URL starts a download; any
                // other value just shows a toast.
                if (videoUrl != null && videoUrl.startsWith("http")) {
                    new DownloadFileHelper(VideoPlayerActivity.this).downloadVideo(videoUrl, videoName);
                } else {
                    Toast.makeText(VideoPlayerActivity.this, "something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
