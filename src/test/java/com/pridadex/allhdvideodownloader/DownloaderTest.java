/*
 * Tests for the downloader page of MainActivity. A link is typed into the input, and the outcome
 * depends on the site. A Dailymotion or Instagram link leads straight to one download request. A
 * Vimeo link leads to a quality sheet. Other links are refused with a toast. Media files written
 * before each request decide which streams the link resolves to. Results arrive asynchronously and
 * are awaited with waitFor. One test moves the default time zone, and restoreTimeZone puts it back
 * after every test.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pages.DownloaderFragment;

import com.google.android.material.navigation.NavigationView;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private File media;
    private MainActivity main;
    /**
     * Captured when JUnit creates the instance for a test, before that test can change the default
     * zone.
     */
    private final TimeZone machineZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        media = AppTestSupport.setUp();
        grantStorage();
        // Opens MainActivity already on the downloader page.
        main = mainWithPage(R.id.nav_downloader);
    }

    private void download(String link) {
        ((EditText) main.findViewById(R.id.txt_input)).setText(link);
        // The same steps a user takes: fill the input, then press download.
        click(main, R.id.btn_download);
    }

    private static String today() {
        // Formats in whatever default zone is set when it is called. After the Vimeo test shifts
        // the zone, it gives the date in the shifted zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(machineZone);
    }

    /** The quality sheet that the link leads to, once it shows. */
    private Dialog sheetFor(String link) throws InterruptedException {
        // Remembering the earlier dialog keeps a sheet left from a previous link from being taken
        // for the new one. A new dialog without the quality list does not count either.
        Dialog before = ShadowDialog.getLatestDialog();
        download(link);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDownloadSheetList) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pasteAndClearTheLink() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/abc/"));
        click(main, R.id.paste_btn);
        EditText input = main.findViewById(R.id.txt_input);
        assertEquals("https://www.instagram.com/p/abc/", input.getText().toString());
        // An Instagram link reveals the help text for that site, and any text reveals the clear
        // button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.insta_help).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clear_btn).getVisibility());

        click(main, R.id.clear_btn);
        assertEquals("", input.getText().toString());
        // Clearing hides the button with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.clear_btn).getVisibility());
    }

    @Test
    public void dailymotionLinkDownloadsItsStream() throws Exception {
        // The file name matches the video id in the link, and the request is expected to fetch
        // media/x7abc.mp4.
        file(media, "x7abc.mp4", "video");
        download("https://www.dailymotion.com/video/x7abc");
        waitFor(() -> downloads().size() == 1);
        DownloadManager.Request request = downloads().get(0);
        assertEquals("https://www.dailymotion.com/media/x7abc.mp4", shadowOf(request).getUri().toString());
        // Downloads are saved in a VideoDownloader folder named with the current date.
        assertTrue(shadowOf(request).getDestination().getPath().contains("/VideoDownloader/Video - " + today()));
        assertTrue(toasted("Downloading..."));
    }

    @Test
    public void dailymotionLinksOfOtherShapesAreAskedForOrFail() throws Exception {
        file(media, "x7abc.mp4", "video");
        // A trailing playlist segment still resolves to id x7abc.
        download("https://www.dailymotion.com/video/x7abc/playlist");
        waitFor(() -> downloads().size() == 1);
        assertEquals("https://www.dailymotion.com/media/x7abc.mp4", shadowOf(downloads().get(0)).getUri().toString());

        download("dailymotion.com/video/x7");
        waitFor(() -> toasted("Failed to get video."));
        // Without a scheme and with id x7, for which no file exists, the link fails. No second
        // request is made.
        assertEquals(1, downloads().size());
    }

    @Test
    public void dailymotionLinkWithoutStreamSaysSo() throws Exception {
        download("https://www.dailymotion.com/video/nothing");
        waitFor(() -> toasted("Failed to get video."));
        assertTrue(downloads().isEmpty());
    }

    @Test
    public void vimeoLinkOffersItsQualitiesAndDownloadsTheChosenOne() throws Exception {
        // The clock shows 14 o'clock, in the afternoon.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        // The zone set above puts the local hour at 14. For example, UTC hour 9 gives GMT+5 and
        // UTC hour 20 gives GMT-6. Two quality files give the sheet two rows.
        file(media, "123456-360p.mp4", "low");
        file(media, "123456-720p.mp4", "high");
        Dialog sheet = sheetFor("https://vimeo.com/123456");
        RecyclerView rows = sheet.findViewById(R.id.recyclerDownloadSheetList);
        // RecyclerView creates its child rows only when measured and laid out. Without this,
        // getChildCount would be 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Stays -1 if no row reads 720p. getChildAt(-1) then returns null and the click below
        // fails the test.
        int chosen = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvQualityTitleItemList)).getText().toString().equals("720p")) {
                chosen = i;
            }
        }
        rows.getChildAt(chosen).findViewById(R.id.imgIcDownloadItemList).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picking a quality closes the sheet and makes exactly one request, for that quality's
        // file.
        assertFalse(sheet.isShowing());
        List<DownloadManager.Request> requests = downloads();
        assertEquals(1, requests.size());
        assertEquals("https://player.vimeo.com/media/123456-720p.mp4", shadowOf(requests.get(0)).getUri().toString());
        assertTrue(shadowOf(requests.get(0)).getDestination().getPath().contains("/VideoDownloader/vimeo-" + today()));
        // The file name carries the time as hour-minute-second. Hour 15 is accepted in case the
        // clock passes 15:00 between setting the zone and naming the file.
        assertTrue(shadowOf(requests.get(0)).getDestination().getPath().matches(".*/vimeo-" + today() + "-1[45]-\\d\\d-\\d\\d\\.mp4"));
        assertTrue(toasted("Downloading..."));
    }

    @Test
    public void vimeoLinksWithOtherPrefixesAskForTheSameVideo() throws Exception {
        file(media, "123456-720p.mp4", "high");
        // With a plain http scheme, a www prefix or no scheme at all, the same id 123456 is found.
        // Only the 720p file exists, so each sheet has one row.
        for (String link : new String[]{"http://vimeo.com/123456", "https://www.vimeo.com/123456", "vimeo.com/123456"}) {
            RecyclerView rows = rows(sheetFor(link).findViewById(R.id.recyclerDownloadSheetList));
            assertEquals(1, rows.getChildCount());
            assertEquals("720p", ((TextView) rows.getChildAt(0).findViewById(R.id.tvQualityTitleItemList)).getText().toString());
        }
    }

    @Test
    public void vimeoLinkWithoutStreamsSaysSomethingWentWrong() throws Exception {
        // No file exists for id 999, so the page reports an error and requests nothing.
        download("https://vimeo.com/999");
        waitFor(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(downloads().isEmpty());
    }

    @Test
    public void instagramPostSavesItsVideoOrItsImage() throws Exception {
        file(media, "clip.mp4", "video");
        file(media, "photo.jpg", "image");
        // The post id picks the file: clip resolves to an mp4 saved in a Video folder, and photo
        // resolves to a jpg saved with a jpg name.
        download("https://www.instagram.com/p/clip/");
        waitFor(() -> downloads().size() == 1);
        assertEquals("https://www.instagram.com/media/clip.mp4", shadowOf(downloads().get(0)).getUri().toString());
        assertTrue(shadowOf(downloads().get(0)).getDestination().getPath().contains("/Video - "));

        download("https://www.instagram.com/p/photo/");
        waitFor(() -> downloads().size() == 2);
        assertEquals("https://www.instagram.com/media/photo.jpg", shadowOf(downloads().get(1)).getUri().toString());
        assertTrue(shadowOf(downloads().get(1)).getDestination().getPath().endsWith(".jpg"));

        // A page that cannot be reached reports the error.
        download("https://unreachable.instagram.com/p/gone/");
        waitFor(() -> toasted("Something went wrong!"));
        // The failed page adds nothing, so the count stays at the two earlier requests.
        assertEquals(2, downloads().size());
    }

    @Test
    public void otherLinksAreRefused() {
        download("https://twitter.com/someone");
        // A Twitter link without a status path gets its own message. An Instagram link without a
        // scheme is called invalid.
        assertTrue(toasted("Enter a correct tweet url"));
        download("www.instagram.com/p/clip/");
        assertTrue(toasted("Invalid link!"));
        // A Facebook link or a tweet has nothing to fetch, so the page is not left waiting.
        download("https://www.facebook.com/watch/?v=1");
        // The latest dialog must not be left showing after these links.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        download("https://twitter.com/someone/status/123");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        download("https://example.com/video");
        // A link from any other site ends with the invalid-link message and no request.
        assertEquals("Invalid link!", ShadowToast.getTextOfLatestToast());
        assertTrue(downloads().isEmpty());
    }

    @Test
    public void anErrorAfterLeavingThePageIsDropped() {
        // The fragment is kept before the page changes, so its downloader can still be reached
        // after it has been left.
        DownloaderFragment page = (DownloaderFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        // Idling runs the fragment change before the late error arrives.
        shadowOf(Looper.getMainLooper()).idle();
        page.siteDownloader.callback.showError("Failed to get video.");
        // An error reported after the page was left shows no toast.
        assertFalse(toasted("Failed to get video."));
    }

    @Test
    public void helpOpensTheBrowserAndTheHowToDialog() {
        ((EditText) main.findViewById(R.id.txt_input)).setText("https://www.instagram.com/p/private/");
        TextView help = main.findViewById(R.id.insta_help);
        Spanned text = (Spanned) help.getText();
        // The help text holds a clickable span. Clicking the first one opens the browser on
        // exactly the link typed in the input.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(help);
        android.content.Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/private/", browser.getStringExtra("url"));

        click(main, R.id.how_to);
        // The how-to dialog holds the animated help view, and its OK button dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.gifHelp));
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
    }
}
