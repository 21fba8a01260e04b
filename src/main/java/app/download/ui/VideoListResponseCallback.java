package app.download.ui;

import app.model.ListEntry;
import app.model.VideoListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListResponseCallback implements Callback<VideoListResponse> {
    // Public method that gets called when a request completes successfully
    @Override
    public void onResponse(
            Call<VideoListResponse> call,
            Response<VideoListResponse> response
    ) {
        try {
            // We try to add the videos to the global dictionary of channel videos
            if (response.body().items != null && response.body().items.size() > 0) {

                // Extract the list of videos from the response
                List<ListEntry> entries = response.body().items;

                // If we successfully got some video data
                if (entries != null && entries.size() > 0) {
                    HashMap<String, List<ListEntry>> channelVideos = VideoChannelRepository.channelVideos;
                    // The first entry must be present; the list is stored under its channel,
                    // the category key the screen looks it up by.
                    Objects.requireNonNull(entries.get(0));
                    channelVideos.put(entries.get(0).channel, entries);
                }

                // Check if we've collected videos for 4 different channels
                if (VideoChannelRepository.channelVideos.size() == 4) {
                    // If everyone is waiting for this, tell them it's ready
                    if (repository.listener != null) {
                        repository.listener.onChannelVideosReady();
                    }
                }
            }
        } catch (Exception e) {
            // Errors are ignored
        }
    }

    // Parent class that manages our video channels
    public final VideoChannelRepository repository;

    // Constructor - this runs when we create a new instance of this class
    public VideoListResponseCallback(VideoChannelRepository repo) {
        // Store a reference to the parent repository so we can communicate with it later
        this.repository = repo;
    }

    // Public method that gets called when a request fails
    @Override
    public void onFailure(Call<VideoListResponse> call, Throwable t) {
        t.getCause();
    }

}
