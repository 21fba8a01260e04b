/*
 * Tests for the video channels screen. Before each test, one file per video is placed in the media
 * folders fun, music, sport and lifestyle. The tests check that tabs 0 to 3 list those folders in
 * that order, with titles built from the file names. The activity loads channels off the main
 * thread, so the helpers poll with waitFor, first for the adapter and then for a laid-out row per
 * item. Later tests cover refresh, search and each row's play, full-screen, share and download
 * actions.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.VideoChannelRepository;
import app.model.ListEntry;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.DmVideoPlayerActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * The directory returned by AppTestSupport.setUp. All fixture files are written under it.
     */
    private File media;

    @Before
    public void setUp() throws Exception {
        media = AppTestSupport.setUp();
        grantStorage();
        // Two files in fun give the first tab two rows. The file contents play no part in the
        // titles.
        file(new File(media, "fun"), "x1_funny_cats.mp4", "1");
        file(new File(media, "fun"), "x2_dancing_dogs.mp4", "2");
        file(new File(media, "music"), "m1_guitar.mp4", "3");
        file(new File(media, "sport"), "s1_goal.mp4", "4");
        file(new File(media, "lifestyle"), "l1_cooking.mp4", "5");
    }

    private static VideoChannelsActivity channels() throws InterruptedException {
        VideoChannelsActivity activity = start(VideoChannelsActivity.class, new Intent(app(), VideoChannelsActivity.class));
        // The adapter is set only once the background load finishes. Until then, list and titles
        // would see nothing.
        waitFor(() -> activity.channelAdapter != null);
        return activity;
    }

    /** The list's rows, once each video has its row. */
    private static RecyclerView list(VideoChannelsActivity activity) throws InterruptedException {
        // Waits until every item has an attached row, so the title and row lookups below see the
        // whole list and not a partly drawn one.
        waitFor(() -> rows(activity.recyclerView).getChildCount() == activity.channelAdapter.getItemCount());
        return activity.recyclerView;
    }

    private static Set<String> titles(VideoChannelsActivity activity) throws InterruptedException {
        RecyclerView list = list(activity);
        // Titles go into a set, so the order in which rows are attached does not matter.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.videoTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void eachTabShowsItsChannel() throws Exception {
        VideoChannelsActivity activity = channels();
        // Underscores become spaces and the extension is dropped: x1_funny_cats.mp4 is titled x1
        // funny cats.
        assertEquals(Set.of("x1 funny cats", "x2 dancing dogs"), titles(activity));

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // One entry per folder, four in all.
        assertEquals(4, VideoChannelRepository.channelVideos.size());

        activity.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 2 shows only the sport folder's single video.
        assertEquals(Set.of("s1 goal"), titles(activity));
        activity.tabLayout.getTabAt(3).select();
        assertEquals(Set.of("l1 cooking"), titles(activity));
    }

    @Test
    public void pullToRefreshReloadsTheSelectedTab() throws Exception {
        VideoChannelsActivity activity = channels();
        activity.tabLayout.getTabAt(1).select();
        RecyclerView.Adapter<?> before = activity.recyclerView.getAdapter();
        activity.swipeRefreshLayout.setRefreshing(true);
        // A refresh on tab 1 builds a new adapter for that same tab, the music folder, and turns
        // the refreshing indicator off.
        activity.onRefresh();
        assertNotSame(before, activity.recyclerView.getAdapter());
        assertEquals(Set.of("m1 guitar"), titles(activity));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void searchFiltersByTitleAndCancelRestores() throws Exception {
        VideoChannelsActivity activity = channels();
        click(activity, R.id.searchBtn);
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        // Matching ignores case, so CATS finds cats. The cancel icon appears while a query is set.
        activity.searchTextView.setText("CATS");
        assertEquals(Set.of("x1 funny cats"), titles(activity));
        assertEquals(View.VISIBLE, activity.cancelIcon.getVisibility());
        // Cancel drops the filter, and both videos of the first tab return.
        click(activity, R.id.imgIcCancel);
        assertEquals(Set.of("x1 funny cats", "x2 dancing dogs"), titles(activity));
    }

    private static View rowOf(VideoChannelsActivity activity, String id) throws InterruptedException {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Maps each attached row to its adapter position, because the order of attached
            // children need not match the list order.
            ListEntry entry = activity.channelList.get(list.getChildAdapterPosition(list.getChildAt(i)));
            if (entry.id.equals(id)) {
                return list.getChildAt(i);
            }
        }
        // Fails with the missing id if no shown row carries it.
        throw new AssertionError(id);
    }

    @Test
    public void aRowPlaysOpensSharesAndDownloadsItsVideo() throws Exception {
        // A copy in the media root, beside the fun folder, under the same name.
        file(media, "x1_funny_cats.mp4", "stream");
        VideoChannelsActivity activity = channels();
        View row = rowOf(activity, "x1_funny_cats");

        row.findViewById(R.id.videoThumbnail).performClick();
        PlayerWebView player = row.findViewById(R.id.playerWebView);
        assertEquals(View.VISIBLE, player.getVisibility());
        // A thumbnail click reveals the row's player and loads the embed URL for the entry's id
        // with api=1 and autoplay=1.
        assertEquals("https://www.dailymotion.com/embed/video/x1_funny_cats?api=1&autoplay=1", shadowOf(player).getLastLoadedUrl());

        // Feeds the player the full-screen event as if the page had sent it. Idling runs the
        // handler before checking.
        player.event("fullscreen_toggle_requested");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult fullScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1122, fullScreen.requestCode);
        assertEquals("x1_funny_cats", fullScreen.intent.getStringExtra("video_id"));
        // Starting the requested activity with that intent shows that the full-screen player loads
        // the same embed URL from the video_id extra.
        DmVideoPlayerActivity big = start(DmVideoPlayerActivity.class, fullScreen.intent);
        assertEquals("https://www.dailymotion.com/embed/video/x1_funny_cats?api=1&autoplay=1", shadowOf(big.playerView).getLastLoadedUrl());

        row.findViewById(R.id.videoTitle).performClick();
        // A title click also starts an activity for a result, carrying the same video_id.
        assertEquals("x1_funny_cats", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("video_id"));

        row.findViewById(R.id.shareVideo).performClick();
        // Sharing goes through a chooser, and the text to share is in the wrapped intent.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.dailymotion.com/video/x1_funny_cats", share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.downloadVideo).performClick();
        // The download is requested off the main thread, so the test waits for the request and
        // then checks that the progress dialog was dismissed.
        waitFor(() -> downloads().size() == 1);
        assertEquals("https://www.dailymotion.com/media/x1_funny_cats.mp4", shadowOf(downloads().get(0)).getUri().toString());
        assertFalse(activity.progressDialog.isShowing());
    }
}
