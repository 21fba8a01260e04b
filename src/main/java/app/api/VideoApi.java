/*
 * Retrofit GET of the first page of up to 100 videos sorted by visits, asking only for the
 * channel, id, title and thumbnail_480_url fields, parsed into VideoListResponse.
 */
package app.api;

import app.model.VideoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VideoApi {

    @GET("videos?fields=channel,id,title,thumbnail_480_url,&sort=visited&page=1&limit=100")
    Call<VideoListResponse> fetchVideos();
}
