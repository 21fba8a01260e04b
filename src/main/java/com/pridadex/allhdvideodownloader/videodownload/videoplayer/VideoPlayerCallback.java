package com.pridadex.allhdvideodownloader.videodownload.videoplayer;

/**
 * The video player's callback, which its screen hands in.
 */
public interface VideoPlayerCallback {
}
