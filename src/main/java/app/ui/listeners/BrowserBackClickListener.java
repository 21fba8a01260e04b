/*
 * Click handler that moves the browser's current WebView one step back in its history; when
 * canGoBack() is false, the click does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserBackClickListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public BrowserBackClickListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    public void onClick(View v) {
        if (this.activity.getCurrentWebView().canGoBack()) {
            this.activity.getCurrentWebView().goBack();
        }
    }
}
