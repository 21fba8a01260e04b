/*
 * Checks how the in-app browser finds videos. Each test starts BrowserActivity on a site's URL,
 * then plays the WebView's part by hand: it calls the client's onPageFinished or onLoadResource,
 * or the "FB" JavaScript interface, as the page would. Results are read from the found-video
 * button, the quality sheet, toasts and the queued download requests. Before a video can be found,
 * the test puts a file in the media folder from the shared setup, named as the expected download
 * URL ends; 123456-540p.mp4 serves the Vimeo case. Detection can finish after the callback
 * returns, so the helpers idle the main looper and poll with waitFor before asserting.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoDetectionTest {
    /**
     * Folder from the shared setup that the tests fill with the media files a detected video
     * resolves to.
     */
    private File media;

    @Before
    public void setUp() throws Exception {
        media = AppTestSupport.setUp();
        // Every test here starts with storage granted, so a download is never refused for lack of
        // it.
        grantStorage();
    }

    private static BrowserActivity browser(String url) {
        return start(BrowserActivity.class, new Intent(app(), BrowserActivity.class).putExtra("url", url));
    }

    /** The page finishes loading, as the WebView reports it. */
    private static void pageFinishes(BrowserActivity browser) {
        WebView page = browser.getCurrentWebView();
        // Uses the view's own current URL, which is the one the activity was started with.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        // Runs the work the callback posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The offered download is taken. */
    private static String downloadOffered(BrowserActivity browser) throws InterruptedException {
        // Detection may end after the callback returns, so the button is polled until it shows.
        waitFor(() -> browser.videoFoundButton.getVisibility() == View.VISIBLE);
        browser.videoFoundButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one request is expected; a second would mean something besides the offered video
        // was queued.
        assertEquals(1, downloads().size());
        return shadowOf(downloads().get(0)).getUri().toString();
    }

    @Test
    public void vimeoPageOffersItsQualities() throws Exception {
        file(media, "123456-540p.mp4", "video");
        BrowserActivity browser = browser("https://vimeo.com/123456");
        pageFinishes(browser);
        // The latest dialog may not yet be the quality sheet, so the wait also needs the sheet's
        // list inside it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDownloadSheetList) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = rows(sheet.findViewById(R.id.recyclerDownloadSheetList));
        // The quality label comes from the media name: 123456-540p.mp4 gives "540p".
        assertEquals("540p", ((TextView) rows.getChildAt(0).findViewById(R.id.tvQualityTitleItemList)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.imgIcDownloadItemList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://player.vimeo.com/media/123456-540p.mp4", shadowOf(downloads().get(0)).getUri().toString());
        assertTrue(toasted("Download Started..."));
    }

    @Test
    public void dailymotionPageOffersItsStream() throws Exception {
        file(media, "x9.mp4", "video");
        BrowserActivity browser = browser("https://www.dailymotion.com/video/x9");
        WebView page = browser.getCurrentWebView();
        // The player script URL carries the video id x9, which the expected media URL repeats.
        shadowOf(page).getWebViewClient().onLoadResource(page, "https://www.dailymotion.com/player/video/x9.js");
        assertEquals("https://www.dailymotion.com/media/x9.mp4", downloadOffered(browser));
    }

    @Test
    public void instagramPageOffersTheVideoItLoads() throws Exception {
        file(media, "reel.mp4", "video");
        file(media, "logo.jpg", "image");
        BrowserActivity browser = browser("https://www.instagram.com/p/reel/");
        WebView page = browser.getCurrentWebView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The image loads first and must not be offered; the single-request check in
        // downloadOffered proves only the .mp4 was queued.
        client.onLoadResource(page, "https://www.instagram.com/media/logo.jpg");
        client.onLoadResource(page, "https://www.instagram.com/media/reel.mp4");
        assertEquals("https://www.instagram.com/media/reel.mp4", downloadOffered(browser));
        assertTrue(shadowOf(downloads().get(0)).getDestination().getPath().contains("/VideoDownloader/Video - "));
    }

    @Test
    public void facebookVideosAreOfferedWhenTappedAndTheHintOpensTheSettings() throws Exception {
        BrowserActivity browser = browser("https://m.facebook.com/watch");
        WebView page = browser.getCurrentWebView();
        // Calls the interface the activity registered under "FB" as the page's script would,
        // passing the video link and an id.
        BrowserActivity.FacebookLinkInterface fb = (BrowserActivity.FacebookLinkInterface) shadowOf(page).getJavascriptInterface("FB");
        fb.getFBLink("https://video.example/fb.mp4", "42");
        assertEquals("https://video.example/fb.mp4", downloadOffered(browser));

        click(browser, R.id.loadedView);
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.btnSettings).performClick();
        assertFalse(hint.isShowing());
        assertEquals("https://m.facebook.com/settings/videos", shadowOf(page).getLastLoadedUrl());
        // Only a finished load of the settings URL brings the autoplay toast.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://m.facebook.com/settings/videos");
        assertEquals("Please enable 'Never Autoplay Videos' for better results.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askingOnAPageWithoutVideosSaysNothingWasFound() throws Exception {
        BrowserActivity browser = browser("https://plain.example/");
        // No detection has run on this page, so asking gives the toast at once.
        click(browser, R.id.loadedView);
        assertEquals("No video found on this page.", ShadowToast.getTextOfLatestToast());

        // A Vimeo page again, but with no media file for 777 and no finished page load.
        BrowserActivity vimeo = browser("https://vimeo.com/777");
        click(vimeo, R.id.loadedView);
        // Two toasts in all means the Vimeo page toasted too, not only the first browser.
        waitFor(() -> toasted("No video found on this page.") && ShadowToast.shownToastCount() == 2);
        assertTrue(downloads().isEmpty());
    }
}
