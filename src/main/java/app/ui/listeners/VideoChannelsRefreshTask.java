package app.ui.listeners;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity;

public class VideoChannelsRefreshTask implements Runnable {
    public final VideoChannelsActivity activity;

    public VideoChannelsRefreshTask(VideoChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoChannelsActivity channelsActivity = this.activity;
        // The category comes from the selected tab position and is lowercased before loading.
        String category = channelsActivity.tabLayout.getTabAt(channelsActivity.tabLayout.getSelectedTabPosition()).getText().toString().toLowerCase();
        channelsActivity.loadCategory(category);

        // The refresh spinner is cleared right after loadCategory returns.
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
