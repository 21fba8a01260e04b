package app.download.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import l.a0;

public class VideoListResponseCallback implements l.f_2<app.model.VideoListResponse> {
    // Public method that gets called when a request completes successfully
    @Override
    public void a(
            l.d_2<app.model.VideoListResponse> call,
            a0<app.model.VideoListResponse> response
    ) {
        try {
            // We try to add the videos to the global dictionary of channel videos
            if (response.b.items != null && response.b.items.size() > 0) {

                // Extract the list of videos from the response
                List<app.model.ListEntry> entries = response.b.items;

                // If we successfully got some video data
                if (entries != null && entries.size() > 0) {
                    HashMap<String, List<app.model.ListEntry>> channelVideos = VideoChannelRepository.channelVideos;
                    // The first entry must be present; the list is stored under a null key
                    Objects.requireNonNull(entries.get(0));
                    // Every successful response is stored under the same null key, so each one
                    // replaces the previous list and the map holds at most one entry from this
                    // callback.
                    channelVideos.put(null, entries);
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
    public void b(l.d_2<app.model.VideoListResponse> call, Throwable t) {
        t.getCause();
    }

}
