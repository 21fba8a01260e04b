/*
 * WebChromeClient for the browser activity. It shows page progress in a progress bar and in the
 * loading/loaded views, and it routes the page's file-picker requests through the activity's
 * filePathCallback and an activity result. It also moves full-screen views into the activity's
 * fullscreenContainer. The activity's customView and customViewCallback are shared by
 * onShowCustomView, which fills them only while customView is null, and onHideCustomView, which
 * clears them, so at most one custom view is shown at a time.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserChromeClient extends WebChromeClient {

    public final BrowserActivity activity;
    public final ProgressBar progressBar;

    public BrowserChromeClient(BrowserActivity activity, ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
    }

    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // Navigation state is refreshed on every progress tick, before the visibility switch, so
        // it is current even on the tick of 100 that returns early.
        this.activity.updateNavigation(webView);
        // At 100 the bar and loading view become GONE and the loaded view VISIBLE; below that the
        // reverse.
        if (progress == 100) {
            this.progressBar.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.loadedView.setVisibility(View.VISIBLE);
            return;
        }
        // Only values below 100 reach here; e.g. 42 sets the bar to 42 and keeps the loading view
        // up.
        this.progressBar.setProgress(progress);
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.loadedView.setVisibility(View.GONE);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                     FileChooserParams fileChooserParams) {
        // A chooser still pending from an earlier request is answered with null, which WebView
        // treats as no files picked, before the new callback replaces it.
        ValueCallback<Uri[]> previousCallback = this.activity.filePathCallback;
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        this.activity.filePathCallback = valueCallback;
        try {
            // The picked files return through FILE_CHOOSER_REQUEST; returning false tells WebView
            // no chooser was shown.
            activity.startActivityForResult(fileChooserParams.createIntent(), BrowserActivity.FILE_CHOOSER_REQUEST);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Can't open file chooser", Toast.LENGTH_SHORT).show();
            // WebView drops the callback when false is returned, so it is not kept for later.
            this.activity.filePathCallback = null;
            return false;
        }
    }

    public void onHideCustomView() {
        View view = this.activity.customView;
        // With no custom view showing nothing happens, so a repeated hide does not call
        // onCustomViewHidden twice.
        if (view != null) {
            view.setVisibility(View.GONE);
            this.activity.fullscreenContainer.removeView(this.activity.customView);
            this.activity.customView = null;
            this.activity.fullscreenContainer.setVisibility(View.GONE);
            this.activity.customViewCallback.onCustomViewHidden();
            this.activity.appBar.setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        }
    }

    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // A second request while a view is already full screen is refused at once by reporting it
        // hidden.
        if (this.activity.customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        this.activity.fullscreenContainer.addView(view);
        this.activity.customView = view;
        this.activity.customViewCallback = customViewCallback;
        this.activity.appBar.setVisibility(View.GONE);
        // INVISIBLE keeps the main layout's space while hiding it, unlike the app bar, which goes
        // GONE.
        this.activity.findViewById(R.id.main_layout).setVisibility(View.INVISIBLE);
        this.activity.fullscreenContainer.setVisibility(View.VISIBLE);
        this.activity.fullscreenContainer.bringToFront();
    }
}
