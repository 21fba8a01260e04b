package app.ui.listeners;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity;

public class VideoChannelsRefreshTask implements Runnable {
    public final VideoChannelsActivity activity;

    public VideoChannelsRefreshTask(VideoChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The selected tab's label, lowercased, is used as the category name, so a tab labelled
        // "Music" loads "music".
        String category = activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition()).getText().toString().toLowerCase();
        activity.loadCategory(category);

        // The refresh spinner stops only after loadCategory returns.
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
