/*
 * Changes the app's settings the way a user would, by tapping rows in the PreferenceFragment's
 * list and pressing dialog buttons. It then checks that downloads, other activities and cookies
 * follow the new values. setUp starts a fresh SettingsActivity with storage granted for each test.
 * tap and press both idle the main looper, so click handlers and dialog work have run before the
 * next step.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;

import app.download.ui.DownloadFileHelper;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set anew in setUp before every test.
     */
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        grantStorage();
        settings = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
    }

    /** The user taps the setting's row. */
    private void tap(String key) {
        // The settings fragment is hosted in android.R.id.content through the framework
        // FragmentManager, not the support library.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        Preference preference = fragment.findPreference(key);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Measuring and laying out the list at 1080 by 4000 px makes it create child views;
        // without this getChildAt returns null. The rows must all fit in that height, because
        // child index i is used as adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row is matched by identity with the Preference object, then clicked with its
            // position as both position and id.
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the given button on the latest framework AlertDialog, then idles the looper so the
     * dialog's handler has run.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changedSettingsTakeEffect() {
        // Each tap toggles a preference from its starting value. The checks below show that
        // afterwards wifi-only downloads, full screen and the desktop user agent are on and the ad
        // blocker is off.
        tap("wifi_download");
        tap("full_screen");
        tap("desk_ua");
        tap("adblocker");

        // Wifi is on but not connected, and the phone is on mobile data.
        new DownloadFileHelper(settings).downloadVideo("https://www.dailymotion.com/media/a.mp4", "a.mp4");
        assertTrue(toasted("Warning! Please enable wifi or disable 'Download with wifi only' from settings."));
        assertTrue(downloads().isEmpty());
        // Toasts are cleared so the next toasted check cannot match the first warning again.
        ShadowToast.reset();

        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        new DownloadFileHelper(settings).downloadVideo("https://www.dailymotion.com/media/a.mp4", "a.mp4");
        assertTrue(toasted("Warning! Please enable wifi or disable 'Download with wifi only' from settings."));
        assertTrue(downloads().isEmpty());

        // On a connected wifi the download goes ahead.
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // Only once the active network is a connected wifi network does the download get enqueued.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new DownloadFileHelper(settings).downloadVideo("https://www.dailymotion.com/media/a.mp4", "a.mp4");
        assertEquals(1, downloads().size());

        HistoryActivity history = start(HistoryActivity.class, new Intent(app(), HistoryActivity.class).putExtra("activity", "history"));
        // Only the fullscreen bit is masked out, since other UI flags may also be set.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, history.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);

        BrowserActivity browser = start(BrowserActivity.class, new Intent(app(), BrowserActivity.class).putExtra("url", "https://a.example/"));
        assertEquals(BrowserActivity.DESKTOP_USER_AGENT, browser.getCurrentWebView().getSettings().getUserAgentString());
        // Once the ad blocker is off, BrowserActivity leaves adBlocker null.
        assertNull(browser.adBlocker);
    }

    @Test
    public void downloadsLandInTheSetFolder() {
        File folder = new File(STORAGE, "Movies/Mine");
        // The folder path is typed into the path preference's edit dialog and saved with its
        // positive button.
        tap("download_path");
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ((EditTextPreference) fragment.findPreference("download_path")).getEditText().setText(folder.getPath());
        press(AlertDialog.BUTTON_POSITIVE);

        new DownloadFileHelper(settings).downloadVideo("https://www.dailymotion.com/media/a.mp4", "a.mp4");
        BrowserActivity browser = start(BrowserActivity.class, new Intent(app(), BrowserActivity.class));
        browser.videoDownloader.enqueueDownload("https://player.vimeo.com/media/1-720p.mp4", null, "v.mp4", "");
        // Both DownloadFileHelper and the browser's videoDownloader place files in the set folder,
        // in the order they were enqueued.
        assertEquals(new File(folder, "a.mp4").getPath(), shadowOf(downloads().get(0)).getDestination().getPath());
        assertEquals(new File(folder, "v.mp4").getPath(), shadowOf(downloads().get(1)).getDestination().getPath());
    }

    @Test
    public void clearCookiesAsksFirst() {
        CookieManager.getInstance().setCookie("https://a.example/", "session=1");
        tap("clear_cookies");
        // Cancelling the confirmation leaves the cookie in place.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(CookieManager.getInstance().getCookie("https://a.example/"));

        tap("clear_cookies");
        // Confirming removes the cookie and shows a "Cleared." toast.
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(CookieManager.getInstance().getCookie("https://a.example/"));
        assertEquals("Cleared.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAppDataAsksFirst() {
        // Clearing app data first shows a confirmation dialog. Cancelling it closes the dialog,
        // and the settings screen stays open.
        tap("clear_data");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(settings.isFinishing());
    }
}
