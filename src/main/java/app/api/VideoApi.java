package app.api;

import app.model.VideoListResponse;

import l.h0.f_2;

public interface VideoApi {

    /**
     * Requests up to 100 videos sorted by visits, from page 1 only.
     */
    @f_2("videos?fields=channel,id,title,thumbnail_480_url,&sort=visited&page=1&limit=100")
    l.d_2<VideoListResponse> fetchVideos();
}
