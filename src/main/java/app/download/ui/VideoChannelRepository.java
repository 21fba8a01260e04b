package app.download.ui;

import app.model.ListEntry;
import app.model.NamedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoChannelRepository {
    // Result of the last list request
    public static List<?> cachedList;

    // Video lists grouped by channel key
    public static HashMap<String, List<ListEntry>> channelVideos = new HashMap();

    // The current object that's listening for our updates
    public ChannelListener listener;


    public ArrayList<NamedItem> pendingItems = new ArrayList();

    // Constructor - we need a listener right away
    public VideoChannelRepository(ChannelListener channelListener) {
        // Save the listener so we can call back when videos are ready
        this.listener = channelListener;
    }

    // interface that anyone wanting our video updates must implement
    public interface ChannelListener {
        // called once videos for four channels have been collected
        void onChannelVideosReady();
    }

}
