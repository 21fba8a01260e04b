/*
 * Callback that receives the parsed list of video entries once loading finishes.
 */
package app.vimeo.download;

import app.vimeo.download.model.VideoInfo;

import java.util.List;

public interface VideoListCallback {

    void onVideosLoaded(List<VideoInfo> videos);

}
