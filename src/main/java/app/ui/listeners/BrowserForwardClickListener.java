/*
 * Click handler that moves the browser's current WebView one step forward in its history; when
 * canGoForward() is false, the click does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserForwardClickListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public BrowserForwardClickListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    public void onClick(View v) {
        if (this.activity.getCurrentWebView().canGoForward()) {
            this.activity.getCurrentWebView().goForward();
        }
    }
}
