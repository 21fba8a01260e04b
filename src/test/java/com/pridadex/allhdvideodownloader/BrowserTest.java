/*
 * Robolectric tests for the in-app browser and its history screen. They cover loading and
 * navigation, tabs, what happens with every tab closed, bookmarks, history, find, the link menu,
 * file choosing, full-screen video, downloads and ad blocking. Each test starts BrowserActivity
 * through an intent and then drives the page from outside. It takes the WebViewClient,
 * WebChromeClient and listeners that the activity installed from the WebView's shadow and calls
 * them directly, as a real page would. The main looper is idled after such calls so that work the
 * activity posts runs before the assertions. Bookmark and history checks read the activity's own
 * SQLite database, so screen state and stored rows are checked together.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Runs before every test, so each one starts from what AppTestSupport.setUp prepares, with
     * grantStorage applied before any activity is created.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        grantStorage();
    }

    /**
     * Always opens one ordinary tab: new_tab and private are both false, and url becomes the first
     * page loaded.
     */
    private static BrowserActivity browser(String url) {
        Intent intent = new Intent(app(), BrowserActivity.class).putExtra("url", url).putExtra("new_tab", false).putExtra("private", false);
        return start(BrowserActivity.class, intent);
    }

    /** The page loads, as the WebView reports it to the app's clients. */
    private static void pageLoads(WebView webView) {
        // The clients are the ones BrowserActivity registered on this WebView. They are called in
        // the order a real load reports: start, full progress, then finish.
        String url = webView.getUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // Lets anything the clients posted to the main thread run, such as recording history or
        // refreshing buttons, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The click only triggers the dialog's listener, and idling runs whatever that listener
     * posted, so callers can check the result at once.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheUrlFollowsItsLoadingAndNavigates() throws Exception {
        BrowserActivity browser = browser("https://vimeo.com/");
        WebView page = browser.getCurrentWebView();
        // The URL from the intent extra is both loaded into the WebView and shown in the address
        // bar.
        assertEquals("https://vimeo.com/", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://vimeo.com/", browser.urlBar.getText().toString());

        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // Any progress below 100, here 40, shows the loading view and hides the loaded one. Only
        // 100 switches back.
        chrome.onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, browser.loadingView.getVisibility());
        assertEquals(View.GONE, browser.loadedView.getVisibility());
        chrome.onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, browser.loadedView.getVisibility());

        // iconOf gives the name of the drawable on the button. Before the page can go back, the
        // disabled back icon is shown.
        assertEquals("ic_back_false", iconOf(browser.backButton));
        // The flag is set before the load callbacks run so that the button refresh they trigger
        // sees it.
        shadowOf(page).setCanGoBack(true);
        pageLoads(page);
        assertEquals("ic_back", iconOf(browser.backButton));
        browser.backButton.performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        browser.forwardButton.performClick();
        // The shadow still reports that it cannot go forward, so the click must not call
        // goForward, and the count stays 0.
        assertEquals(0, shadowOf(page).getGoForwardInvocations());

        // The close button finishes the whole activity, not just the tab.
        click(browser, R.id.btnClose);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void tabsOpenSwitchAndClose() throws Exception {
        BrowserActivity browser = browser("https://one.example/");
        WebView first = browser.getCurrentWebView();
        // A new tab becomes current at index 1 and the counter reads 2. The earlier tab's WebView
        // is hidden with GONE rather than destroyed.
        browser.newTab("https://two.example/");
        assertEquals("2", browser.tabCountView.getText().toString());
        assertEquals(1, browser.currentTabIndex);
        assertEquals(View.GONE, first.getVisibility());

        // The tab counter opens the tab overview, where each card is tagged with its tab index.
        // Tag 0 is therefore the first tab.
        click(browser, R.id.tabCount);
        assertEquals(View.VISIBLE, browser.tabsLayout.getVisibility());
        ViewPager cards = rows(browser.tabsPager);
        View firstCard = cards.findViewWithTag(0);
        firstCard.findViewById(R.id.layout).performClick();
        assertEquals(0, browser.currentTabIndex);
        assertEquals(View.VISIBLE, first.getVisibility());
        // Picking a card makes that tab current again and hides the overview with INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, browser.tabsLayout.getVisibility());

        click(browser, R.id.tabCount);
        // Closing tab 0 leaves one tab. The address bar then shows the remaining tab's URL.
        rows(browser.tabsPager).findViewWithTag(0).findViewById(R.id.closeTab).performClick();
        assertEquals(1, browser.tabs.size());
        assertEquals("1", browser.tabCountView.getText().toString());
        assertEquals("https://two.example/", browser.urlBar.getText().toString());
    }

    @Test
    public void anAddressTypedWithEveryTabClosedOpensInANewTab() {
        BrowserActivity browser = browser("https://one.example/");
        click(browser, R.id.tabCount);
        rows(browser.tabsPager).findViewWithTag(0).findViewById(R.id.closeTab).performClick();
        // With the only tab closed there is no current tab, so the index is -1.
        assertEquals(-1, browser.currentTabIndex);
        // These clicks and the find steps run with no tab at all. The test passes only if none of
        // them throws.
        browser.bookmarkButton.performClick();
        browser.backButton.performClick();
        browser.forwardButton.performClick();
        click(browser, R.id.btnMenu);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_find, 0);
        browser.findText.setText("word");
        browser.findText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(browser, R.id.findClose);
        assertEquals(View.GONE, browser.findBar.getVisibility());

        browser.urlBar.setText("two.example");
        browser.urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(1, browser.tabs.size());
        assertEquals("http://two.example", shadowOf(browser.getCurrentWebView()).getLastLoadedUrl());
    }

    private static AlertDialog starDialog(BrowserActivity browser) {
        // The star opens an add dialog or an edit dialog, depending on whether the current URL is
        // already bookmarked. The latest dialog is the one just opened.
        browser.bookmarkButton.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Counts all rows in the given table of the activity's own database. The table name is joined
     * into the SQL, so only the test's fixed names are passed.
     */
    private static int count(BrowserActivity browser, String table) {
        Cursor cursor = browser.database.rawQuery("SELECT title FROM " + table, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void theStarAddsEditsAndDeletesABookmark() throws Exception {
        BrowserActivity browser = browser("https://news.example/");
        // The first press on a page that is not bookmarked opens the add dialog, and the positive
        // button inserts one row.
        AlertDialog add = starDialog(browser);
        ((EditText) add.findViewById(R.id.title)).setText("News");
        press(add, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, count(browser, "bookmarks"));
        assertEquals("bookmarked", iconOf(browser.bookmarkButton));

        // On a bookmarked page the star opens the same dialog filled with the saved title. The
        // positive button then updates that row instead of adding another.
        AlertDialog edit = starDialog(browser);
        assertEquals("News", ((EditText) edit.findViewById(R.id.title)).getText().toString());
        ((EditText) edit.findViewById(R.id.title)).setText("Daily news");
        press(edit, AlertDialog.BUTTON_POSITIVE);
        Cursor cursor = browser.database.rawQuery("SELECT title, url FROM bookmarks", null);
        cursor.moveToFirst();
        assertEquals("Daily news", cursor.getString(0));
        assertEquals("https://news.example/", cursor.getString(1));
        cursor.close();

        // The negative button of the edit dialog deletes the bookmark. It clears both the table
        // and the in-memory list, and restores the empty star.
        press(starDialog(browser), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, count(browser, "bookmarks"));
        assertTrue(browser.bookmarks.isEmpty());
        assertEquals("addbookmark", iconOf(browser.bookmarkButton));
    }

    /**
     * kind selects which list HistoryActivity shows. main decides whether picking a row returns a
     * result to the caller or opens a browser itself.
     */
    private static HistoryActivity history(String kind, boolean main) {
        return start(HistoryActivity.class, new Intent(app(), HistoryActivity.class).putExtra("activity", kind).putExtra("main", main));
    }

    private static ListView list(HistoryActivity history) {
        return rows(history.findViewById(R.id.listView));
    }

    @Test
    public void visitedPagesAreKeptInTheHistory() throws Exception {
        BrowserActivity browser = browser("https://first.example/");
        // Each page counts as visited only once the load callbacks have run, so pageLoads follows
        // both the start and loadUrl.
        pageLoads(browser.getCurrentWebView());
        browser.loadUrl("https://second.example/");
        pageLoads(browser.getCurrentWebView());

        HistoryActivity history = history("history", false);
        assertEquals("History", history.getTitle().toString());
        ListView list = list(history);
        // Two visits give two rows, newest first, so row 0 is the second page.
        assertEquals(2, list.getCount());
        assertEquals("https://second.example/", ((TextView) list.getChildAt(0).findViewById(R.id.url)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        String chosen = shadowOf(history).getResultIntent().getStringExtra("result_url");
        assertEquals("https://second.example/", chosen);
        // The chosen URL is fed back exactly as the system would deliver the result. The browser
        // then loads it in the current tab.
        browser.onActivityResult(BrowserActivity.HISTORY_REQUEST, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals(chosen, shadowOf(browser.getCurrentWebView()).getLastLoadedUrl());

        HistoryActivity fromMain = history("history", true);
        // Opened with main true, a click on row 1, the older page, starts a new BrowserActivity
        // with that URL instead of returning a result.
        list(fromMain).performItemClick(list(fromMain).getChildAt(1), 1, 1);
        Intent open = nextStarted();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://first.example/", open.getStringExtra("url"));
    }

    @Test
    public void historyEntriesAreEditedDeletedAndCleared() throws Exception {
        BrowserActivity browser = browser("https://first.example/");
        pageLoads(browser.getCurrentWebView());
        browser.loadUrl("https://second.example/");
        pageLoads(browser.getCurrentWebView());

        HistoryActivity history = history("history", false);
        ListView list = list(history);
        // A long press opens an edit dialog for the row. Its positive button renames the entry,
        // and the list is rebuilt to show the new title.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.title)).setText("Second");
        press(edit, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Second", ((TextView) list(history).getChildAt(0).findViewById(R.id.title)).getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The negative button of the same dialog deletes the entry from both the list and the
        // history table, leaving 1 of 2.
        press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, list(history).getCount());
        assertEquals(1, count(browser, "history"));

        click(history, R.id.clearAll);
        // Clear all asks first. Only the positive answer empties the list and the table.
        press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list(history).getCount());
        assertEquals(0, count(browser, "history"));
    }

    @Test
    public void findLinkMenuFileChooserFullScreenAndDownloads() throws Exception {
        BrowserActivity browser = browser("https://page.example/");
        WebView page = browser.getCurrentWebView();

        // The page reports its matches to the find listener the browser gives it.
        new app.ui.listeners.BrowserFindListener(browser).onFindResultReceived(0, 3, true);
        // The active match index arrives zero-based and is shown one-based, so ordinal 0 of 3
        // reads 1 / 3.
        assertEquals("1 / 3", browser.findResultText.getText().toString());
        new app.ui.listeners.BrowserFindListener(browser).onFindResultReceived(0, 0, true);
        // Zero matches replace the counter with a not-found message.
        assertEquals("Not found", browser.findResultText.getText().toString());

        shadowOf(page).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://page.example/next"));
        // The WebView hands the user's long press to the listener the browser set.
        shadowOf((View) page).getOnLongClickListener().onLongClick(page);

        // A long press on an anchor opens a menu with one entry. Choosing it opens the link in a
        // new tab, which makes two tabs.
        AlertDialog linkMenu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, linkMenu.getListView().getAdapter().getCount());
        linkMenu.getListView().performItemClick(null, 0, 0);
        assertEquals(2, browser.tabs.size());
        assertEquals("https://page.example/next", shadowOf(browser.getCurrentWebView()).getLastLoadedUrl());

        // The callback stores into an array because a lambda can only capture effectively final
        // locals.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> pageCallback = value -> chosen[0] = value;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, pageCallback, params);
        // The chooser is started for a result with request code 111. The same code must be used
        // when the result comes back.
        assertEquals(111, shadowOf(browser).getNextStartedActivityForResult().requestCode);
        browser.onActivityResult(111, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo")));
        // The single Uri from the result intent's data reaches the page's callback as a
        // one-element array.
        assertEquals(Uri.parse("content://media/photo"), chosen[0][0]);

        View video = new View(browser);
        shadowOf(page).getWebChromeClient().onShowCustomView(video, () -> { });
        // A custom view puts the page into full screen: its container shows and the app bar hides.
        // Back leaves full screen before anything else.
        assertEquals(View.VISIBLE, browser.fullscreenContainer.getVisibility());
        assertEquals(View.GONE, browser.appBar.getVisibility());
        browser.onBackPressed();
        assertEquals(View.GONE, browser.fullscreenContainer.getVisibility());
        assertEquals(View.VISIBLE, browser.appBar.getVisibility());

        // The content disposition is null here, so the saved name report.pdf comes from the last
        // segment of the URL.
        shadowOf(page).getDownloadListener().onDownloadStart("https://page.example/files/report.pdf", "agent", null, "application/pdf", 10);
        DownloadManager.Request request = downloads().get(0);
        assertEquals("https://page.example/files/report.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("Download/report.pdf"));
    }

    /**
     * A minimal GET request with no headers, not a redirect and no gesture. Only the URL and the
     * main-frame flag vary between calls.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void adsAreBlockedWhileTheSettingIsOn() throws Exception {
        BrowserActivity browser = browser("https://news.example/");
        WebView page = browser.getCurrentWebView();
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // The page's own main-frame request goes through first and its result is not checked. Only
        // the sub-resource answers below are asserted.
        client.shouldInterceptRequest(page, request("https://news.example/", true));
        // A non-null response means the ad host's request was answered by the client instead of
        // fetched. A null response lets the ordinary script load.
        assertNotNull(client.shouldInterceptRequest(page, request("https://ads.doubleclick.net/banner.js", false)));
        assertNull(client.shouldInterceptRequest(page, request("https://news.example/story.js", false)));

        // commit writes the preference at once, and onResume is called directly so that the
        // activity reads it again. The same client then lets the ad host through.
        app().getSharedPreferences("pre_key", 0).edit().putBoolean("adblocker", false).commit();
        browser.onResume();
        assertNull(client.shouldInterceptRequest(page, request("https://ads.doubleclick.net/banner.js", false)));
    }
}
