/*
 * Walks the app's launch path under Robolectric: the splash requests storage after a 4.5 s delay
 * and starts the start screen, which leads on to the main screen, its drawer, the exit screen and
 * the more-apps menu. Values set through remoteConfig choose the ad or banner path each screen
 * takes. resetProcess clears process-wide state when one test runs the launch more than once.
 * Intents that screens start are read back with nextStarted, started or awaitStarted and passed to
 * start to bring up the next screen. Each test follows the same hand-off the app makes.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SecureFolderActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.WhatsActivity;
import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;
import com.pridadex.allhdvideodownloader.splashdata.ThankYouActivity;
import com.pridadex.allhdvideodownloader.splashdata.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        // Storage is not granted here, because several tests check what happens before it is
        // allowed.
        AppTestSupport.setUp();
    }

    /** Splash, then 4.5 s, then the system asks for storage; Allow leads on to the start screen. */
    private Splash launch(boolean allow) throws Exception {
        Splash splash = start(Splash.class, new Intent(app(), Splash.class));
        // The splash asks for storage only after a delay, so the looper is advanced 4.5 s before
        // the request is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (allow) {
            // The grant is made before the answer is delivered, so the permission state and the
            // reported result agree.
            grantStorage();
        }
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, given for both
        // storage permissions.
        int answer = allow ? 0 : -1;
        splash.onRequestPermissionsResult(1, permissions, new int[]{answer, answer});
        return splash;
    }

    /**
     * Returns the class name of the next started intent, or null when nothing was started. Tests
     * use null to prove that no screen opened.
     */
    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen the splash starts, once the remote config was fetched. */
    private static Intent splashStarts() throws Exception {
        // Storage is granted before the splash starts, so no permission answer is needed for it to
        // move on to its next screen.
        grantStorage();
        start(Splash.class, new Intent(app(), Splash.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        // The intent is awaited rather than read at once, since the docstring ties it to the
        // remote config fetch.
        return awaitStarted();
    }

    /** The start screen as the splash leaves it. */
    private SplashActivity2 launchStartScreen() throws Exception {
        return start(SplashActivity2.class, splashStarts());
    }

    @Test
    public void startAsksForStorageAndOpensTheStartScreen() throws Exception {
        Splash splash = launch(true);
        assertEquals(SplashActivity2.class.getName(), awaitStarted().getComponent().getClassName());
        // Once it has handed off, the splash finishes, so back cannot return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onLollipopTheStartGoesOnWithoutAskingForStorage() throws Exception {
        // Android 5.0 granted storage at install.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        // The static SDK_INT is put back in finally, so the change cannot leak into later tests
        // even if the assertion fails.
        try {
            assertEquals(SplashActivity2.class.getName(), splashStarts().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void deniedStorageFinishesTheSplash() throws Exception {
        Splash splash = launch(false);
        assertTrue(splash.isFinishing());
        // A denial finishes the splash without starting any next screen.
        assertNull(started());
    }

    @Test
    public void everySplashAdPathEndsOnTheStartScreen() throws Exception {
        // The empty string is included, so a missing config value must also lead to the start
        // screen.
        for (String type : new String[]{"appopen", "admob", "fb", "off", ""}) {
            // Without the reset, ad configs and other process-wide state from the previous
            // iteration would carry over.
            resetProcess();
            remoteConfig("chaeck_ad_splash", type);
            assertEquals(SplashActivity2.class.getName(), splashStarts().getComponent().getClassName());
            // The first entry of Splash.adConfigs records the type read from remote config, even
            // when that type is empty.
            assertEquals(type, Splash.adConfigs.get(0).splashAdType);
        }
    }

    @Test
    public void startButtonOpensTheMainScreenOnceStorageIsAllowed() throws Exception {
        // The start interstitial is configured, so the tap goes through the start screen's ad
        // path.
        remoteConfig("check_ad_start_inter", "admob", "admob_interid", "unit");
        SplashActivity2 screen = start(SplashActivity2.class, new Intent(app(), SplashActivity2.class));
        click(screen, R.id.iv_start);
        // Without storage, the first tap only asks for permission with request code 2000 and
        // starts nothing.
        assertEquals(2000, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(started());

        grantStorage();
        click(screen, R.id.iv_start);
        // With storage granted, the same tap opens MainActivity.
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void deniedStorageOnTheStartScreenExplainsItself() throws Exception {
        SplashActivity2 screen = start(SplashActivity2.class, new Intent(app(), SplashActivity2.class));
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        screen.onRequestPermissionsResult(2000, permissions, new int[]{-1, -1});
        // When no rationale should be shown, a denial produces a toast that points to the system
        // settings.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // Once a rationale should be shown for the write permission, a denial opens a dialog
        // instead. Its positive button asks again with the same request code.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        screen.onRequestPermissionsResult(2000, permissions, new int[]{-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void primaryNetworkChoosesTheNativeAdOrTheQuizBanner() throws Exception {
        // With the native slot set to the first network, the native ad view and the quiz banner
        // both stay hidden right after start.
        remoteConfig("check_ad_native", "admob", "admob_nativeid", "unit");
        SplashActivity2 withAd = launchStartScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, withAd.findViewById(R.id.admobsmallnative).getVisibility());
        assertEquals(View.GONE, withAd.findViewById(R.id.qureka_banner).getVisibility());

        // The process is reset so the second launch reads the new config instead of the first one.
        resetProcess();
        remoteConfig("check_ad_native", "qureka", "qureka_url", "https://quiz.example/play");
        SplashActivity2 withQuiz = launchStartScreen();
        // With the banner network chosen and a URL configured, the banner shows, and tapping it
        // opens that URL with ACTION_VIEW.
        assertEquals(View.VISIBLE, withQuiz.findViewById(R.id.qureka_banner).getVisibility());
        click(withQuiz, R.id.qureka_banner);
        Intent quiz = nextStarted();
        assertEquals(Intent.ACTION_VIEW, quiz.getAction());
        assertEquals("https://quiz.example/play", quiz.getDataString());
    }

    @Test
    public void moreAppsMenuRatesSharesAndShowsThePrivacyPolicy() throws Exception {
        SplashActivity2 screen = start(SplashActivity2.class, new Intent(app(), SplashActivity2.class));
        click(screen, R.id.moreapp);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();

        // A handler is registered for the store page, and activity checking is turned on, so
        // starting an intent that nothing resolves would fail. Checking is switched off again
        // before the next item.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app().getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app()).checkActivities(true);
        screen.onMenuItemClick(menu.getMenu().findItem(R.id.rate_us));
        assertEquals(web.getData(), nextStarted().getData());
        shadowOf(app()).checkActivities(false);

        screen.onMenuItemClick(menu.getMenu().findItem(R.id.share_item));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share item wraps an ACTION_SEND with a text that carries the store link in a
        // chooser.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        screen.onMenuItemClick(menu.getMenu().findItem(R.id.privacy_item));
        WebActivity policy = start(WebActivity.class, nextStarted());
        android.webkit.WebView page = policy.findViewById(R.id.wvPrivacyPolicy);
        // The privacy item starts WebActivity, which loads the fixed policy URL.
        assertEquals("https://privacy-policy.example/2021/10/privacy-policy.html", shadowOf(page).getLastLoadedUrl());
        // A mail link that no installed app takes leaves the page as it is.
        shadowOf(app()).checkActivities(true);
        // shouldOverrideUrlLoading returns true, so the WebView does not load the mail link itself
        // and the activity stays open.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:privacy@example.com"));
        assertFalse(policy.isFinishing());
    }

    @Test
    public void backOffersTheExitScreen() throws Exception {
        // The native slot is set to the banner network only so that the start screen takes that
        // path through launch.
        remoteConfig("check_ad_native", "qureka");
        SplashActivity2 screen = launchStartScreen();
        // Back does not leave the app directly. It starts ThankYouActivity first.
        screen.onBackPressed();
        Intent exitIntent = nextStarted();
        assertEquals(ThankYouActivity.class.getName(), exitIntent.getComponent().getClassName());

        ThankYouActivity stay = start(ThankYouActivity.class, exitIntent);
        // No returns to the start screen, and Yes finishes the exit screen.
        click(stay, R.id.no);
        assertEquals(SplashActivity2.class.getName(), started());

        ThankYouActivity leave = start(ThankYouActivity.class, exitIntent);
        click(leave, R.id.yes);
        assertTrue(leave.isFinishing());
    }

    @Test
    public void appOpenAdIsAskedForOnForegroundAndTheAppCarriesOn() throws Exception {
        // At process start the system creates the manifest's lifecycle-process initializer.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app().getPackageName() + ".lifecycle-process");
        // App open ads are switched on with an ad unit configured.
        remoteConfig("check_appopenad", "on", "appopenad_id", "unit");
        grantStorage();
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        // The splash is paused before the start screen is set up, and stopped and destroyed only
        // after it. This matches the system's order for a hand-off, so the process lifecycle sees
        // the app as started throughout.
        ActivityController<SplashActivity2> screen = Robolectric.buildActivity(SplashActivity2.class, awaitStarted());
        splash.pause();
        screen.setup();
        splash.stop().destroy();

        // The app goes to the background, and comes back to the foreground.
        screen.pause().stop();
        // ProcessLifecycleOwner posts its stop event with a delay, so the looper is advanced one
        // second to let the app count as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The log is cleared here, so the checks below see only what the return to the foreground
        // wrote.
        ShadowLog.clear();
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The logs show that the ad was requested on return, could not be shown and failed to
        // load, while the start screen stays open.
        assertTrue(ShadowLog.getLogsForTag("Touch_AppOpenManager").stream().anyMatch(log -> log.msg.equals("Can not show ad.")));
        assertTrue(ShadowLog.getLogsForTag("ch65").stream().anyMatch(log -> log.msg.startsWith("onAppOpenAdFailedToLoad")));
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void homePageOpensTheSitesInTheBrowserAndTheStatusSaver() throws Exception {
        remoteConfig("check_ad_start_inter", "admob", "admob_interid", "unit");
        // The launch runs only for the state it leaves behind; the returned screen is not used.
        launchStartScreen();
        grantStorage();
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();

        click(main, R.id.fb);
        Intent facebook = nextStarted();
        assertEquals(BrowserActivity.class.getName(), facebook.getComponent().getClassName());
        assertEquals("https://m.facebook.com/", facebook.getStringExtra("url"));
        // getBooleanExtra is given true as the default, so false proves that new_tab and private
        // were set to false explicitly.
        assertFalse(facebook.getBooleanExtra("new_tab", true));
        assertFalse(facebook.getBooleanExtra("private", true));

        click(main, R.id.browser);
        // The browser button opens the default_web_page string resource.
        assertEquals(app().getString(R.string.default_web_page), nextStarted().getStringExtra("url"));
        click(main, R.id.whats);
        assertEquals(WhatsActivity.class.getName(), started());
    }

    @Test
    public void drawerReachesThePagesAndScreens() throws Exception {
        grantStorage();
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.nav_view);
        // performIdentifierAction dispatches a drawer item as if it were tapped. The gallery page
        // then shows its empty-state view.
        drawer.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.txtNoItem));

        drawer.getMenu().performIdentifierAction(R.id.nav_trending, 0);
        assertEquals(VideoChannelsActivity.class.getName(), started());
        drawer.getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        Intent history = nextStarted();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // The bookmarks item reuses HistoryActivity with activity set to "bookmarks". Main must be
        // true, because the default passed here is false.
        assertEquals("bookmarks", history.getStringExtra("activity"));
        assertTrue(history.getBooleanExtra("main", false));

        drawer.getMenu().performIdentifierAction(R.id.nav_secure, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult pin = shadowOf(main).getNextStartedActivityForResult();
        // The secure folder opens behind the PIN: main starts the PIN screen for result with
        // SECURE_FOLDER_REQUEST.
        assertEquals(MainActivity.SECURE_FOLDER_REQUEST, pin.requestCode);
        // Passing RESULT_OK back to main stands for a correct PIN, after which main starts
        // SecureFolderActivity.
        shadowOf(main).receiveResult(pin.intent, Activity.RESULT_OK, null);

        assertEquals(SecureFolderActivity.class.getName(), started());
    }
}
