/*
 * onCreate builds the views, clients and listeners, then opens the URL from the intent. Each tab
 * is a WebViewHolder in tabs, its WebView is stacked in webViewLayout, and currentTabIndex picks
 * the one shown. getCurrentWebView returns null while no tab exists, and most actions check for
 * that. Finished pages pass through checkForVideos, which records history and looks for a video. A
 * found video is stored in linkInfo and shows the download button, and runPendingTask downloads it
 * once storage may be written. History and bookmarks live in the SQLite database opened in
 * onCreate and closed in onDestroy.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.browser.ui.WebPagerAdapter;
import app.download.ui.DownloadDialogs;
import app.download.ui.DownloadFileHelper;
import app.model.LinkInfo;
import app.ui.listeners.AddBookmarkDialogListener;
import app.ui.listeners.BookmarkDeleteListener;
import app.ui.listeners.BookmarkEditListener;
import app.ui.listeners.BrowserAdListener;
import app.ui.listeners.BrowserBackClickListener;
import app.ui.listeners.BrowserCancelListener;
import app.ui.listeners.BrowserChromeClient;
import app.ui.listeners.BrowserCloseListener;
import app.ui.listeners.BrowserDialogCancelListener;
import app.ui.listeners.BrowserDownloadListener;
import app.ui.listeners.BrowserFindListener;
import app.ui.listeners.BrowserForwardClickListener;
import app.ui.listeners.BrowserLongClickListener;
import app.ui.listeners.BrowserPlaceholderListener;
import app.ui.listeners.BrowserTabListener;
import app.ui.listeners.BrowserReloadClickListener;
import app.ui.listeners.BrowserRunnableClickListener;
import app.ui.listeners.BrowserTaskRunnable;
import app.ui.listeners.BrowserToolbarClickListener;
import app.ui.listeners.BrowserWebViewClient;
import app.ui.listeners.DownloadSelectionListener;
import app.ui.listeners.NativeAdLoadedListener;
import app.video.VideoUrlTask;
import app.video.downloader.core.HistoryDatabaseHelper;
import app.video2.HistoryItem;
import app.video2.SettingsManager;
import app.video2.WebViewHolder;
import app.vimeo.download.VideoListCallback;
import app.vimeo.download.manager.VideoDownloader;
import app.vimeo.download.model.VideoInfo;

import com.google.android.ads.nativetemplates.TemplateView;
import com.pridadex.allhdvideodownloader.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The in-app browser: tabs, back and forward, bookmarks, history, find in page, and the videos it
 * finds on Vimeo, Dailymotion, Instagram and Facebook pages, offered for download. It is opened
 * with the extras "url", "new_tab" and "private".
 */
public class BrowserActivity extends BaseActivity implements VideoListCallback {
    /**
     * 111 routes a file chooser's result to filePathCallback; 112 reloads bookmarks and may open
     * the URL picked on the history screen.
     */
    public static final int FILE_CHOOSER_REQUEST = 111;
    public static final int HISTORY_REQUEST = 112;
    /**
     * Set on tabs while desktop mode is on. applySettings passes null instead, which restores the
     * WebView's default agent.
     */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    /** Pages visited before, offered while typing in the URL bar. */
    public static List<String> searchSuggestions = new ArrayList<>();

    public ArrayList<WebViewHolder> tabs = new ArrayList<>();
    public WebPagerAdapter tabAdapter;
    /**
     * -1 means no tab is selected yet. getCurrentWebView then returns null, while getCurrentTab
     * would throw.
     */
    public int currentTabIndex = -1;
    public AutoCompleteTextView urlBar;
    public TextView tabCountView;
    public String lastTitle = "";
    public FrameLayout webViewLayout;
    public View tabsLayout;
    public ViewPager tabsPager;
    public View loadingView;
    public View loadedView;
    public View appBar;
    public ProgressBar progressBar;
    public BrowserChromeClient chromeClient;

    /**
     * Set while a page waits for a picked file. onActivityResult answers it once, with null when
     * nothing was picked, and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Non-null while a page shows full-screen content; onBackPressed leaves that state before
     * anything else.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout fullscreenContainer;
    public View findBar;
    public EditText findText;
    public TextView findResultText;
    public ArrayList<HistoryItem> bookmarks = new ArrayList<>();
    public ImageView bookmarkButton, backButton, forwardButton;
    public View videoFoundButton;
    public SQLiteDatabase database;
    public AdBlocker adBlocker;
    /**
     * The last video found on any tab. Every finder overwrites it, and runPendingTask downloads
     * whatever it holds when the button is pressed.
     */
    public LinkInfo linkInfo;
    public VideoDownloader videoDownloader;
    public SettingsManager settings;
    public SharedPreferences prefs;
    public TemplateView adView;
    /**
     * Read again from every intent that arrives, so a later intent without the extra switches
     * private browsing off.
     */
    public boolean privateBrowsing;
    /**
     * Lets onVideosLoaded, which answers after the Vimeo fetch, know whether an empty result
     * should be reported.
     */
    public boolean userAskedForVideos;
    /**
     * The last Dailymotion page probed automatically, so repeated page-finished calls for it don't
     * start a second probe.
     */
    public String lastDetectedUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        settings = new SettingsManager(this);
        // The preferences the video info fetcher writes the title and thumbnail to.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Stays open for the whole life of the activity and is used directly by the history and
        // bookmark code.
        database = new HistoryDatabaseHelper(this).getWritableDatabase();
        videoDownloader = buildDownloadComponent().createDownloader();
        // This activity receives the downloader's onVideosLoaded results.
        videoDownloader.listener = this;

        appBar = findViewById(R.id.appBar);
        urlBar = findViewById(R.id.urlBar);
        backButton = findViewById(R.id.btnBack);
        forwardButton = findViewById(R.id.btnForward);
        bookmarkButton = findViewById(R.id.btnBookmark);
        loadingView = findViewById(R.id.loadingView);
        loadedView = findViewById(R.id.loadedView);
        tabCountView = findViewById(R.id.tabCount);
        progressBar = findViewById(R.id.progressBar);
        findBar = findViewById(R.id.findBar);
        findText = findViewById(R.id.findText);
        findResultText = findViewById(R.id.findResult);
        webViewLayout = findViewById(R.id.webviews);
        tabsLayout = findViewById(R.id.tabsLayout);
        tabsPager = findViewById(R.id.tabsPager);
        videoFoundButton = findViewById(R.id.videoFound);
        fullscreenContainer = findViewById(R.id.fullscreenContainer);
        adView = findViewById(R.id.admobsmallnative);

        chromeClient = new BrowserChromeClient(this, progressBar);
        // The overview pager shares the tabs list itself, so refreshTabs has to notify it after
        // each change.
        tabAdapter = new WebPagerAdapter(this, tabs, new BrowserTabListener(this));
        tabsPager.setAdapter(tabAdapter);
        // Back, forward and the star are wrapped by onTab because each one uses the current
        // WebView.
        backButton.setOnClickListener(onTab(new BrowserBackClickListener(this)));
        forwardButton.setOnClickListener(onTab(new BrowserForwardClickListener(this)));
        findViewById(R.id.btnClose).setOnClickListener(new BrowserCloseListener(this));
        loadedView.setOnClickListener(new BrowserReloadClickListener(this));
        tabCountView.setOnClickListener(new BrowserToolbarClickListener(this));
        videoFoundButton.setOnClickListener(new BrowserRunnableClickListener(this, new BrowserTaskRunnable(this)));
        bookmarkButton.setOnClickListener(onTab(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookmarkDialog();
            }
        }));
        findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        findViewById(R.id.newTab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabsLayout.setVisibility(View.INVISIBLE);
                webViewLayout.setVisibility(View.VISIBLE);
                newTab(settings.getDefaultWebPage());
            }
        });
        findViewById(R.id.findClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findBar.setVisibility(View.GONE);
                if (getCurrentWebView() != null) {
                    getCurrentWebView().clearMatches();
                }
            }
        });
        urlBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                loadUrl(urlBar.getText().toString());
                return true;
            }
        });
        findText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (getCurrentWebView() != null) {
                    getCurrentWebView().findAllAsync(findText.getText().toString());
                }
                // IME_NULL, a hardware Enter, returns false and keeps its default handling; every
                // other editor action is consumed.
                return actionId != EditorInfo.IME_NULL;
            }
        });

        // Bookmarks and suggestions are read before the first page opens. openFromIntent comes
        // last because it needs the views, clients and adapter set up above.
        loadBookmarks();
        loadSuggestions();
        loadNativeAd(new NativeAdLoadedListener(this), new BrowserAdListener(this));
        openFromIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFromIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so settings changed on another screen take effect on return.
        applySettings();
    }

    /** The ad blocker and the desktop user agent follow the settings. */
    public void applySettings() {
        // A new blocker, or null when blocking is off, so any code that consults it has to allow
        // for null.
        adBlocker = settings.isAdBlockerEnabled() ? new AdBlocker() : null;
        for (WebViewHolder tab : tabs) {
            // Covers the existing tabs; createWebView applies the same choice to tabs opened
            // later.
            tab.webView.getSettings().setUserAgentString(settings.isDesktopUserAgent() ? DESKTOP_USER_AGENT : null);
        }
    }

    public void openFromIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (url == null) {
            url = settings.getDefaultWebPage();
        }
        // Applies only to history recording in addToHistory; the tabs themselves are built the
        // same way either way.
        privateBrowsing = intent.getBooleanExtra("private", false);
        if (intent.getBooleanExtra("new_tab", false)) {
            newTab(url);
        } else {
            // With no tab open, loadUrl itself opens one, so the first intent always ends with a
            // tab.
            loadUrl(url);
        }
    }

    public void newTab(String url) {
        WebView webView = createWebView();
        // The holder is added before switchToTab, so the new index tabs.size() - 1 is valid: with
        // two tabs, the new one is index 2. The URL loads last, into what is now the current view.
        tabs.add(new WebViewHolder(webView));
        webViewLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        switchToTab(tabs.size() - 1);
        refreshTabs();
        loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WebView createWebView() {
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        if (settings.isDesktopUserAgent()) {
            webSettings.setUserAgentString(DESKTOP_USER_AGENT);
        }
        webView.setWebViewClient(new BrowserWebViewClient(this, progressBar));
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new BrowserDownloadListener(this));
        webView.setOnLongClickListener(new BrowserLongClickListener(this));
        webView.setFindListener(new BrowserFindListener(this));
        // Lets scripts of any page loaded in this tab call getFBLink on the object named FB.
        webView.addJavascriptInterface(new FacebookLinkInterface(this), "FB");
        return webView;
    }

    /** A button that acts on the current tab does nothing while every tab is closed. */
    public View.OnClickListener onTab(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens at click time, so a button built before the first tab works
                // once a tab exists.
                if (getCurrentWebView() != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    /**
     * Loads a typed address in the current tab, or in a new one when every tab is closed; text that
     * is not an address is searched for.
     */
    public void loadUrl(String text) {
        if (getCurrentWebView() == null) {
            newTab(text);
            return;
        }
        String url = text.trim();
        if (!url.contains("://") && !url.startsWith("javascript:")) {
            url = url.contains(".") && !url.contains(" ") ? "http://" + url : "https://www.google.com/search?q=" + Uri.encode(url);
        }
        // The bar shows the rewritten address before the page starts to load.
        urlBar.setText(url);
        getCurrentWebView().loadUrl(url);
    }

    public WebView getCurrentWebView() {
        // Bounds-checked, so -1, or an index left past the end after tabs shrink, gives null
        // instead of throwing.
        return currentTabIndex >= 0 && currentTabIndex < tabs.size() ? tabs.get(currentTabIndex).webView : null;
    }

    public WebView getWebView(int index) {
        // Not bounds-checked like getCurrentWebView; callers must pass an existing index, or the
        // list throws IndexOutOfBoundsException.
        return tabs.get(index).webView;
    }

    public WebViewHolder getCurrentTab() {
        return tabs.get(currentTabIndex);
    }

    public void refreshTabs() {
        tabAdapter.notifyDataSetChanged();
        tabCountView.setText(String.valueOf(tabs.size()));
    }

    public void switchToTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            // GONE takes the other tabs out of layout while their pages stay loaded.
            tabs.get(i).webView.setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        currentTabIndex = index;
        WebView webView = getCurrentWebView();
        // index must name an existing tab: the WebView is used here without a null check.
        urlBar.setText(webView.getUrl());
        updateNavigation(webView);
        webView.requestFocus();
    }

    /** Keeps the tab's url, and the toolbar, in step with its page. */
    public void refreshWebViewState(WebView webView) {
        for (WebViewHolder tab : tabs) {
            if (tab.webView == webView) {
                // Matched by identity, so only the holder that owns this view gets the new URL.
                tab.url = webView.getUrl();
            }
        }
        updateNavigation(webView);
    }

    public void updateNavigation(WebView webView) {
        // Changes in background tabs are ignored, so the buttons always describe the visible tab.
        if (webView == null || webView != getCurrentWebView()) {
            return;
        }
        // Each button shows its inactive icon when its history step is unavailable.
        backButton.setImageResource(webView.canGoBack() ? R.drawable.ic_back : R.drawable.ic_back_false);
        forwardButton.setImageResource(webView.canGoForward() ? R.drawable.ic_forward_true : R.drawable.ic_forward_false);
    }

    /** The tab count opens the tab overview, and closes it again. */
    public void handleToolbarClick() {
        if (tabsLayout.getVisibility() == View.VISIBLE) {
            tabsLayout.setVisibility(View.INVISIBLE);
            webViewLayout.setVisibility(View.VISIBLE);
        } else {
            refreshTabs();
            webViewLayout.setVisibility(View.INVISIBLE);
            tabsLayout.setVisibility(View.VISIBLE);
            // The pager opens on the tab that is showing.
            tabsPager.setCurrentItem(currentTabIndex);
        }
    }

    public void showMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.inflate(R.menu.browser_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_new_tab) {
                    newTab(settings.getDefaultWebPage());
                } else if (id == R.id.menu_history || id == R.id.menu_bookmarks) {
                    Intent intent = new Intent(BrowserActivity.this, HistoryActivity.class);
                    // The same HistoryActivity shows either list, chosen by the "activity" extra,
                    // and its result comes back under HISTORY_REQUEST.
                    intent.putExtra("activity", id == R.id.menu_history ? "history" : "bookmarks");
                    startActivityForResult(intent, HISTORY_REQUEST);
                } else if (id == R.id.menu_find) {
                    findBar.setVisibility(View.VISIBLE);
                    findText.requestFocus();
                }
                // Every item counts as handled, including ids not matched above.
                return true;
            }
        });
        menu.show();
    }

    public void loadBookmarks() {
        bookmarks.clear();
        Cursor cursor = database.rawQuery("SELECT title, url, id FROM bookmarks", null);
        while (cursor.moveToNext()) {
            // The select lists title, url, id, so the url (index 1) is passed first, then the
            // title (0), then the id (2).
            bookmarks.add(new HistoryItem(cursor.getString(1), cursor.getString(0), cursor.getInt(2)));
        }
        cursor.close();
    }

    public void loadSuggestions() {
        searchSuggestions.clear();
        // DISTINCT gives each address once, however many history rows it has.
        Cursor cursor = database.rawQuery("SELECT DISTINCT url FROM history", null);
        while (cursor.moveToNext()) {
            searchSuggestions.add(cursor.getString(0));
        }
        cursor.close();
        // A new adapter over the shared static list, made each time the list is refilled.
        urlBar.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, searchSuggestions));
    }

    /** The star adds the current page to the bookmarks, or edits or deletes its bookmark. */
    public void showBookmarkDialog() {
        // Reached only through onTab, so a current WebView exists here.
        WebView webView = getCurrentWebView();
        // Falls back to the bar's text while the page has no URL yet.
        String url = webView.getUrl() != null ? webView.getUrl() : urlBar.getText().toString();
        HistoryItem bookmark = null;
        for (HistoryItem item : bookmarks) {
            // If the same URL is stored twice, the last match in the list is the one edited.
            if (item.url.equals(url)) {
                bookmark = item;
            }
        }
        View view = getLayoutInflater().inflate(R.layout.add_bookmark_layout, null);
        EditText titleField = view.findViewById(R.id.title);
        EditText urlField = view.findViewById(R.id.url);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
        if (bookmark == null) {
            titleField.setText(webView.getTitle());
            urlField.setText(url);
            builder.setTitle("Add bookmark")
                    .setPositiveButton("Add", new AddBookmarkDialogListener(this, titleField, urlField))
                    .setNegativeButton("Cancel", new BrowserDialogCancelListener(this));
        } else {
            titleField.setText(bookmark.title);
            urlField.setText(bookmark.url);
            builder.setTitle("Bookmark")
                    .setPositiveButton("Update", new BookmarkEditListener(this, titleField, bookmark, urlField))
                    .setNegativeButton("Delete", new BookmarkDeleteListener(this, bookmark))
                    .setNeutralButton("Cancel", new BrowserCancelListener(this));
        }
        builder.show();
    }

    /** A long press on a link or an image. */
    public void showLinkMenu(final String url, final String imageUrl) {
        final List<String> actions = new ArrayList<>();
        // Entries are added only when present, so which indexes actions, not a fixed slot: for an
        // image alone, 0 means download.
        if (url != null) {
            actions.add("Open in new tab");
        }
        if (imageUrl != null) {
            actions.add("Download image");
        }
        new AlertDialog.Builder(this)
                .setTitle(url != null ? url : imageUrl)
                .setItems(actions.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String action = actions.get(which);
                        if (action.equals("Open in new tab")) {
                            newTab(url);
                        } else {
                            // Named from the current time to the second, so two saves in the same
                            // second get the same name.
                            final String name = "Image - " + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".jpg";
                            // The download starts only after storage write access is confirmed,
                            // which may mean a permission prompt first.
                            whenReady(new ActivityCallback() {
                                @Override
                                public void onReady() {
                                    new DownloadFileHelper(BrowserActivity.this).downloadVideo(imageUrl, name);
                                }
                            });
                        }
                    }
                })
                .setNegativeButton("Cancel", new BrowserPlaceholderListener())
                .show();
    }

    /**
     * The page client calls this once a page has finished, and the find-video button with
     * userInitiated set. A finished page is also added to the history, unless browsing privately.
     */
    public void checkForVideos(WebView webView, String url, boolean userInitiated) {
        // Only automatic calls record history, so pressing the find button does not add a second
        // entry for the page.
        if (!userInitiated) {
            addToHistory(webView, url);
        }
        if (url == null) {
            return;
        }
        // Kept for the asynchronous Vimeo answer, which onVideosLoaded handles later.
        userAskedForVideos = userInitiated;
        // Example: "vimeo.com/123" and "vimeo.com/video/123" both capture 123, and that id's
        // player page is fetched.
        Matcher vimeo = Pattern.compile("vimeo\\.com/(?:video/)?(\\d+)").matcher(url);
        if (vimeo.find()) {
            videoDownloader.fetchVideoInfo("https://player.vimeo.com/video/" + vimeo.group(1));
        } else if (url.contains("dailymotion.com") && url.contains("video")) {
            detectVideo(url, userInitiated);
        } else if (userInitiated && url.contains("facebook.com")) {
            new DownloadDialogs(this).showSettingsDialog(new DownloadDialogs.SettingsCallback() {
                @Override
                public void onSettingsChoosed(String settingsUrl) {
                    loadUrl(settingsUrl);
                }
            });
        } else if (userInitiated) {
            // Other pages depend on a link found earlier, such as one reported through the FB
            // script object.
            if (linkInfo != null) {
                onLinkInfoReady();
            } else {
                Toast.makeText(this, "No video found on this page.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void addToHistory(WebView webView, String url) {
        // Private browsing, empty addresses and about: pages are never recorded.
        if (privateBrowsing || url == null || url.isEmpty() || url.startsWith("about:")) {
            return;
        }
        String title = webView.getTitle();
        ContentValues values = new ContentValues(2);
        // A page with no title is stored under its URL.
        values.put("title", title != null && !title.isEmpty() ? title : url);
        values.put("url", url);
        database.insert("history", null, values);
        // The list check keeps suggestions unique even though history rows repeat.
        if (!searchSuggestions.contains(url)) {
            searchSuggestions.add(url);
        }
    }

    /** Asks the Dailymotion page's JSON for its stream; once found it is offered for download. */
    public void detectVideo(String pageUrl, final boolean userInitiated) {
        // An automatic call skips the page probed last, while a user request always probes.
        if (pageUrl == null || (!userInitiated && pageUrl.equals(lastDetectedUrl))) {
            return;
        }
        // Set before the task runs, so a repeat page-finished call for the same URL, arriving
        // while this probe is in flight, starts nothing.
        lastDetectedUrl = pageUrl;
        new VideoUrlTask(this, pageUrl, true, new VideoUrlTask.VideoUrlListener() {
            @Override
            public void onSuccess(String url, String title) {
                // Replaces any earlier link, so the button downloads this video from now on.
                linkInfo = new LinkInfo(url, "Video - " + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".mp4");
                onLinkInfoReady();
            }

            @Override
            public void onFailure() {
                if (userInitiated) {
                    Toast.makeText(BrowserActivity.this, "No video found on this page.", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }

    /** A video was found: the download button is offered. Finders may call this off the UI thread. */
    public void onLinkInfoReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoFoundButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The download button downloads the video found last. */
    public void runPendingTask() {
        // Read into a local, so the callback, which may run after a permission prompt, downloads
        // the link current at tap time even if linkInfo changes meanwhile.
        final LinkInfo info = linkInfo;
        if (info == null) {
            return;
        }
        // Hidden at once; it shows again only when a finder reports another video.
        videoFoundButton.setVisibility(View.GONE);
        whenReady(new ActivityCallback() {
            @Override
            public void onReady() {
                new DownloadFileHelper(BrowserActivity.this).downloadVideo(info.url, info.title);
            }
        });
    }

    @Override
    public void onVideosLoaded(List<VideoInfo> videos) {
        // An empty result is silent after an automatic check and reported only when the user
        // asked.
        if (videos.isEmpty()) {
            if (userAskedForVideos) {
                Toast.makeText(this, "No video found on this page.", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ArrayList<String> qualities = new ArrayList<>();
        for (VideoInfo video : videos) {
            qualities.add(video.quality);
        }
        // qualities is built in the same order as videos, so a position in one matches the same
        // position in the other.
        new DownloadDialogs(this).showDownloadSheet("Vimeo_video", qualities, "tag_vimeo",
                new DownloadSelectionListener(this, qualities, videos));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
            // A cancelled or empty pick answers null. The callback is then cleared so that it is
            // answered only once.
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(picked != null ? new Uri[]{picked} : null);
            filePathCallback = null;
        } else if (requestCode == HISTORY_REQUEST) {
            // Reloaded on every return from that screen, whatever the result, so the star dialog
            // works from the stored list.
            loadBookmarks();
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("result_url") != null) {
                loadUrl(data.getStringExtra("result_url"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        WebView webView = getCurrentWebView();
        // Back is handled in this order: full-screen content, tab overview, find bar, page
        // history, and only then leaving the activity.
        if (customView != null) {
            chromeClient.onHideCustomView();
        } else if (tabsLayout.getVisibility() == View.VISIBLE) {
            handleToolbarClick();
        } else if (findBar.getVisibility() == View.VISIBLE) {
            findBar.setVisibility(View.GONE);
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Closed here, at the end of the activity whose onCreate opened it.
        database.close();
        super.onDestroy();
    }

    /** Answers requests to ad servers with nothing, unless the page itself is on that server. */
    public static class AdBlocker {
        /**
         * Matched on whole domain labels: "ads.doubleclick.net" and "doubleclick.net" match, but
         * "notdoubleclick.net" does not, because of the leading dot in the suffix test.
         */
        public static final String[] AD_HOSTS = {"doubleclick.net", "googlesyndication.com", "googleadservices.com",
                "google-analytics.com", "adservice.google.com", "amazon-adsystem.com", "adnxs.com", "taboola.com",
                "outbrain.com", "popads.net"};

        public boolean shouldBlock(Uri url, String pageUrl) {
            String host = url.getHost();
            // A URL without a host is never blocked, and neither is a request to the page's own
            // host, even when that host is on the list.
            if (host == null || host.equals(Uri.parse(pageUrl).getHost())) {
                return false;
            }
            for (String adHost : AD_HOSTS) {
                if (host.equals(adHost) || host.endsWith("." + adHost)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The "FB" object the Facebook pages' videos call with their source when tapped. */
    public static class FacebookLinkInterface {
        public final BrowserActivity activity;

        public FacebookLinkInterface(BrowserActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void getFBLink(String src) {
            // The one-argument form that scripts may call; it passes no video id.
            getFBLink(src, null);
        }

        @JavascriptInterface
        public void getFBLink(final String src, String videoId) {
            // JavaScript interface calls arrive on a WebView background thread, so the link is
            // stored and the button shown on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.linkInfo = new LinkInfo(src, "Video - " + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".mp4");
                    activity.onLinkInfoReady();
                }
            });
        }
    }
}
