/*
 * A TypeToken subclass that captures ArrayList<VideoInfo>, so Gson can parse a JSON array into
 * that generic list type.
 */
package app.vimeo.download.task;

import app.vimeo.download.model.VideoInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class VideoListTypeToken extends TypeToken<ArrayList<VideoInfo>>{

    public VideoListTypeToken(VideoInfoFetcher videoInfoFetcher) {
    }
}
