/*
 * WebViewClient for the browser's tabs. It blocks requests that the activity's ad blocker rejects,
 * and starts video-link extraction or injects page scripts for certain hosts. It also keeps the
 * toolbar in step with page loads: the bookmark icon, URL bar and progress bar on start, and the
 * title, tab list, back/forward icons and video check on finish. Only the WebView that is the
 * activity's current one updates the title, URL bar and bookmark icon.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class BrowserWebViewClient extends WebViewClient {
    public final BrowserActivity activity;
    public final ProgressBar progressBar;
    /**
     * One shared zero-byte stream serves as the body of every blocked response. Because it is
     * empty, reading it ends at once.
     */
    public final InputStream emptyStream = new ByteArrayInputStream(new byte[0]);
    /**
     * The URL of the latest main-frame request seen, passed to the ad blocker as page context for
     * later subresource requests. It stays empty until a main-frame request arrives while an ad
     * blocker is set.
     */
    public String lastMainFrameUrl = "";

    public BrowserWebViewClient(BrowserActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // With no ad blocker set, nothing is blocked and lastMainFrameUrl is not updated.
        if (this.activity.adBlocker != null) {
            try {
                if (webResourceRequest.isForMainFrame()) {
                    this.lastMainFrameUrl = webResourceRequest.getUrl().toString();
                }
                if (this.activity.adBlocker.shouldBlock(webResourceRequest.getUrl(), this.lastMainFrameUrl)) {
                    // A blocked request gets an empty text/plain reply instead of going to the
                    // network.
                    return new WebResourceResponse("text/plain", "UTF-8", this.emptyStream);
                }
            } catch (Exception ignored) {
            }
        }
        // The default handling lets the WebView load the request as usual.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            // The page's URL, not the resource's, decides whether extraction starts.
            String pageUrl = view.getUrl();
            if (pageUrl != null && pageUrl.contains("instagram.com")) {
                String title = view.getTitle();
                // A new extraction thread starts for each resource loaded while the page URL
                // matches. The activity serves both as the BrowserActivity and as the Context.
                new BrowserDownloadTask(activity, activity, url, pageUrl, title).start();
                // Leaves the handler; the exception is swallowed by the catch below
                throw null;
            }
            if (url != null && url.contains("dailymotion.com") && url.contains("video")) {
                this.activity.detectVideo(view.getUrl(), false);
            }
            if (url.contains("facebook.com")) {
                // The script finds elements whose data-sigil contains inlineVideo and deletes that
                // attribute, so each element is handled once. It parses the element's data-store
                // JSON and sets an onClick that calls FB.getFBLink with the src and videoID
                // values.
                view.loadUrl("javascript:(function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;console.log(i);var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'FB.getFBLink(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');}}})()");
                // This is loaded right after the script above, on every resource load of a
                // matching URL.
                view.loadUrl("javascript:( window.onload=prepareVideo;)()");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // The current tab's title and the tab list refresh only for a non-empty title that
            // differs from the last one seen, so a background tab does not rename the shown one.
            if (view == this.activity.getCurrentWebView() && view.getTitle() != null && view.getTitle().length() > 0 && !view.getTitle().equals(this.activity.lastTitle)) {
                this.activity.getCurrentTab().title = view.getTitle();
                this.activity.refreshTabs();
                this.activity.lastTitle = view.getTitle();
            }
            // The back and forward icons follow the current WebView's history, whichever tab
            // finished loading.
            if (this.activity.getCurrentWebView() != null) {
                if (this.activity.getCurrentWebView().canGoBack()) {
                    this.activity.backButton.setImageResource(R.drawable.ic_back);
                } else {
                    this.activity.backButton.setImageResource(R.drawable.ic_back_false);
                }
                if (this.activity.getCurrentWebView().canGoForward()) {
                    this.activity.forwardButton.setImageResource(R.drawable.ic_forward_true);
                } else {
                    this.activity.forwardButton.setImageResource(R.drawable.ic_forward_false);
                }
            }
            // The index is checked against the tab list first, so a stale index skips the refresh
            // instead of throwing.
            if (this.activity.currentTabIndex < this.activity.tabs.size() && this.activity.currentTabIndex >= 0) {
                this.activity.tabAdapter.refreshTab(this.activity.tabs.get(this.activity.currentTabIndex), this.activity.currentTabIndex);
            }
        } catch (Exception ignored) {
        }

        // This is a separate try, so a failure in the title and icon updates above does not skip
        // the URL bar, video check and state refresh.
        try {
            if (url.contains("facebook.com")) {
                if (url.contains("settings/videos")) {
                    Toast.makeText(this.activity, "Please enable 'Never Autoplay Videos' for better results.", Toast.LENGTH_LONG).show();
                }
                // Same rewrite as in onLoadResource, but the injected onClick passes only the src
                // value.
                view.loadUrl("javascript:(function() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'FB.getFBLink(\"'+jsonData['src']+'\");');}}})()");
            } else {
                url.contains("instagram");
            }
            if (view == this.activity.getCurrentWebView()) {
                this.activity.urlBar.setText(view.getUrl());
            }
            try {
                // This inner try lets refreshWebViewState still run if the video check throws. The
                // false flag marks an automatic check.
                this.activity.checkForVideos(view, url, false);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            this.activity.refreshWebViewState(view);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        // -1 means no bookmark matched.
        int bookmarkIndex = -1;

        // The icon shows bookmarked if any bookmark's url contains the starting URL. The first
        // match ends the search.
        for (int i = 0; i < this.activity.bookmarks.size(); i++) {
            if (this.activity.bookmarks.get(i).url.contains(url)) {
                bookmarkIndex = i;
                break;
            }
        }

        // Only the current tab's page sets the icon, so a background tab does not change it.
        if (view == this.activity.getCurrentWebView()) {
            if (bookmarkIndex != -1) {
                this.activity.bookmarkButton.setImageResource(R.drawable.bookmarked);
            } else {
                this.activity.bookmarkButton.setImageResource(R.drawable.addbookmark);
            }
        }

        // The progress bar is shared by all tabs, so a page start in any tab resets it and shows
        // it.
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);

        if (view == this.activity.getCurrentWebView()) {
            this.activity.urlBar.setText(url);
        }

        this.activity.refreshWebViewState(view);
    }
}
