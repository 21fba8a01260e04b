/*
 * Builds a video player in code: a VideoView fills the frame, with a toolbar on top, a control row
 * at the bottom and a thin progress bar overlaid there. Playback state lives in isPlaying, which
 * start, pause and the completion listener keep in step with the play button's icon. isPlaying
 * also keeps progressUpdater reposting itself. showControls and setBottomProgressBarVisibility
 * share one rule: the thin bar shows only when it is enabled and the controls are hidden. Full
 * screen is driven by configuration changes once a window and an orientation have been handed in.
 */
package com.pridadex.allhdvideodownloader.videodownload.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.pridadex.allhdvideodownloader.R;

/**
 * A video player on the platform's VideoView: a toolbar on top, and below a play/pause button, a
 * seek bar and the full-screen button; a thin progress bar shows while the controls are hidden.
 * A tap shows or hides the controls.
 */
public class FreeDownloaderVideoPlayer extends FrameLayout {
    /**
     * Set by start and cleared by pause and on completion. progressUpdater stops rescheduling once
     * it is false.
     */
    public boolean isPlaying = false;
    public boolean autoPlay = false;
    public boolean hideControlsOnPlay = false;
    public boolean bottomProgressBarVisible = false;
    public VideoPlayerCallback callback;
    /**
     * Compared with Configuration.orientation, where the default of -1 matches no orientation.
     */
    public int fullScreenOrientation = -1;
    public Window window;

    public final VideoView videoView;
    public final Toolbar toolbar;
    public final LinearLayout controls;
    public final ImageView playButton;
    public final ImageView fullscreenButton;
    public final SeekBar seekBar;
    public final ProgressBar bottomProgressBar;

    /**
     * Copies duration and position into both bars every 500 ms while playing. Whenever the
     * duration is not positive, as before the video is ready, the bars are left unchanged but the
     * loop still reposts.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            if (duration > 0) {
                seekBar.setMax(duration);
                bottomProgressBar.setMax(duration);
                seekBar.setProgress(videoView.getCurrentPosition());
                bottomProgressBar.setProgress(videoView.getCurrentPosition());
            }
            // Checked after the update, so a paused player gets one last position before the loop
            // ends.
            if (isPlaying) {
                postDelayed(this, 500);
            }
        }
    };

    public FreeDownloaderVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The dark action-bar overlay themes the toolbar's own views, to go with the white title
        // on the translucent black background.
        toolbar = new Toolbar(new ContextThemeWrapper(context, R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        toolbar.setBackgroundColor(Color.parseColor("#88000000"));
        toolbar.setTitleTextColor(Color.WHITE);
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controls = new LinearLayout(context);
        controls.setBackgroundColor(Color.parseColor("#88000000"));
        controls.setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setImageResource(R.drawable.ic_play);
        playButton.setContentDescription("Play");
        seekBar = new SeekBar(context);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
        fullscreenButton.setContentDescription("Full screen");
        // Both icon buttons are 40 dp square. The seek bar's zero width with a weight of 1 gives
        // it all the remaining width of the row.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        controls.addView(playButton, new LinearLayout.LayoutParams(size, size));
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controls.addView(fullscreenButton, new LinearLayout.LayoutParams(size, size));
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Added last, so it is drawn over the control row at the bottom edge. It starts hidden
        // because the controls start visible.
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setVisibility(GONE);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback starts by itself only when autoPlay was set before the video finished
                // preparing.
                if (autoPlay) {
                    start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isPlaying = false;
                playButton.setImageResource(R.drawable.ic_play);
                // The controls are shown again when the video ends, which also hides the bottom
                // bar.
                showControls(true);
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pause();
                } else {
                    start();
                }
            }
        });
        // A tap on the player that no child consumes toggles the toolbar and controls together.
        // Taps on the play button go to that button's own listener instead.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls(controls.getVisibility() != VISIBLE);
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        videoView.setVideoURI(source);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setHideControlsOnPlay(boolean hide) {
        this.hideControlsOnPlay = hide;
    }

    public void setCallback(VideoPlayerCallback callback) {
        this.callback = callback;
    }

    public ImageView getFullscreenBtn() {
        return fullscreenButton;
    }

    /**
     * In the given orientation the player fills the window: the window goes full screen and the
     * button offers the way back.
     */
    public void setFullScreenRequestedListener(int orientation, Window window) {
        this.fullScreenOrientation = orientation;
        this.window = window;
    }

    public void setBottomProgressBarVisibility(boolean visible) {
        bottomProgressBarVisible = visible;
        // For example, enabling the bar while the controls show keeps it GONE. It appears at the
        // next showControls(false).
        bottomProgressBar.setVisibility(visible && controls.getVisibility() != VISIBLE ? VISIBLE : GONE);
    }

    public void start() {
        videoView.start();
        isPlaying = true;
        playButton.setImageResource(R.drawable.ic_pause);
        // Starts the position loop at once, without waiting the first 500 ms.
        post(progressUpdater);
        if (hideControlsOnPlay) {
            showControls(false);
        }
    }

    public void pause() {
        videoView.pause();
        isPlaying = false;
        playButton.setImageResource(R.drawable.ic_play);
    }

    public void showControls(boolean show) {
        toolbar.setVisibility(show ? VISIBLE : GONE);
        controls.setVisibility(show ? VISIBLE : GONE);
        bottomProgressBar.setVisibility(!show && bottomProgressBarVisible ? VISIBLE : GONE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Until setFullScreenRequestedListener is called there is no window, and orientation
        // changes leave the window flags and the button alone.
        if (window == null) {
            return;
        }
        // For example, after setFullScreenRequestedListener(Configuration.ORIENTATION_LANDSCAPE,
        // window), turning to landscape hides the status bar and shows the exit icon. Turning back
        // to portrait restores both.
        if (newConfig.orientation == fullScreenOrientation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullscreenButton.setImageResource(R.drawable.ic_exit_fullscreen);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
        }
    }
}
