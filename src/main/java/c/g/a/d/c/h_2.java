package c.g.a.d.c;

import com.pridadex.allhdvideodownloader.videodownload.videoplayer.FreeDownloaderVideoPlayer;

/**
 * What the video player tells its screen; each event may be left alone.
 */
public interface h_2 {
    default void onStarted(FreeDownloaderVideoPlayer player) {
    }

    default void onPaused(FreeDownloaderVideoPlayer player) {
    }

    default void onCompletion(FreeDownloaderVideoPlayer player) {
    }
}
