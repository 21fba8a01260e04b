/*
 * Exercises the video player screen, which is started either with a "url" extra or with a shared
 * ACTION_SEND intent. The tests read the URI handed to the VideoView, the shadow's playback state,
 * the toolbar title, the download button, the requested orientation and toasts. Playback starts
 * only once the prepared listener fires, which prepared triggers by hand. A local path or content
 * URI shows no download button; an https URL shows one, and clicking it queues a download request.
 * An intent with no usable video finishes the activity.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoPlayerActivity;
import com.pridadex.allhdvideodownloader.videodownload.videoplayer.FreeDownloaderVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        grantStorage();
    }

    private static VideoView videoOf(VideoPlayerActivity activity) {
        // Reaches the VideoView held by the activity's player field.
        return activity.videoPlayer.videoView;
    }

    /** The platform has the media ready: the player may start. */
    private static void prepared(VideoPlayerActivity activity) {
        // Calls the listener the player registered with a null MediaPlayer, so this works only
        // while that listener ignores its argument.
        shadowOf(videoOf(activity)).getOnPreparedListener().onPrepared(null);
    }

    @Test
    public void playsTheGivenFileAndAsksTwiceBeforeLeaving() {
        String path = STORAGE + "/Download/VideoDownloader/clip.mp4";
        VideoPlayerActivity player = start(VideoPlayerActivity.class, new Intent(app(), VideoPlayerActivity.class).putExtra("url", path));
        // The path reaches the view exactly as it came in the extra.
        assertEquals(path, shadowOf(videoOf(player)).getVideoURIString());
        prepared(player);
        // START in the shadow means start was called once the media was prepared.
        assertEquals(ShadowVideoView.START, shadowOf(videoOf(player)).getCurrentVideoState());
        assertTrue(player.videoPlayer.isPlaying);
        // The title is the last path segment: ".../clip.mp4" gives "clip.mp4".
        assertEquals("clip.mp4", player.videoPlayer.getToolbar().getTitle().toString());
        // A local file has nothing to download, so the button stays gone.
        assertEquals(View.GONE, player.downloadButton.getVisibility());

        // In portrait the button shows the enter icon and asks for landscape.
        assertEquals("ic_fullscreen", iconOf(player.videoPlayer.getFullscreenBtn()));
        player.videoPlayer.getFullscreenBtn().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        // The first back press only warns; the second finishes.
        player.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void inLandscapeTheFullScreenButtonLeadsBack() {
        // The qualifiers are set before start, so the activity is built in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        VideoPlayerActivity player = start(VideoPlayerActivity.class, new Intent(app(), VideoPlayerActivity.class).putExtra("url", "/videos/a.mp4"));
        assertEquals("ic_exit_fullscreen", iconOf(player.videoPlayer.getFullscreenBtn()));
        player.videoPlayer.getFullscreenBtn().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    }

    @Test
    public void playsAVideoSharedFromAnotherApp() {
        // The video arrives as ClipData with no "url" extra; its last path segment, "holiday.mp4",
        // becomes the title.
        Uri shared = Uri.parse("content://gallery.example/media/holiday.mp4");
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4");
        send.setClipData(ClipData.newRawUri("video", shared));
        VideoPlayerActivity player = start(VideoPlayerActivity.class, send);
        assertEquals(shared.toString(), shadowOf(videoOf(player)).getVideoURIString());
        assertEquals("holiday.mp4", player.videoPlayer.getToolbar().getTitle().toString());
        assertEquals(View.GONE, player.downloadButton.getVisibility());
    }

    @Test
    public void aShareWithoutAVideoClosesTheScreen() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4");
        // The clip's one item has neither text nor a URI, so there is no video to play.
        send.setClipData(new ClipData("video", new String[]{"video/mp4"}, new ClipData.Item((CharSequence) null)));

        VideoPlayerActivity player = start(VideoPlayerActivity.class, send);
        assertTrue(player.isFinishing());
        assertEquals("something went wrong!", ShadowToast.getTextOfLatestToast());

        // No extra and no clip also close the screen.
        VideoPlayerActivity nothing = start(VideoPlayerActivity.class, new Intent(app(), VideoPlayerActivity.class));
        assertTrue(nothing.isFinishing());

        VideoPlayerActivity noClip = start(VideoPlayerActivity.class, new Intent(Intent.ACTION_SEND).setType("video/mp4"));
        assertTrue(noClip.isFinishing());
        // This clip has a URI but its type is image/png, and it is still refused, so the type
        // decides.
        Intent image = new Intent(Intent.ACTION_SEND).setType("image/png");
        image.setClipData(ClipData.newRawUri("image", Uri.parse("content://gallery.example/media/photo.png")));
        assertTrue(start(VideoPlayerActivity.class, image).isFinishing());
    }

    @Test
    public void anOnlineVideoCanBeDownloaded() {
        String url = "https://www.dailymotion.com/media/clip.mp4";
        VideoPlayerActivity player = start(VideoPlayerActivity.class, new Intent(app(), VideoPlayerActivity.class).putExtra("url", url));
        // An https URL counts as online, so the button shows and is animated.
        assertEquals(View.VISIBLE, player.downloadButton.getVisibility());
        assertNotNull(player.downloadButton.getAnimation());
        player.downloadButton.performClick();
        assertEquals(url, shadowOf(downloads().get(0)).getUri().toString());
        // The file name holds today's date in yyyy-MM-dd form.
        assertTrue(shadowOf(downloads().get(0)).getDestination().getPath()
                .contains("/VideoDownloader/Video - " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }
}
