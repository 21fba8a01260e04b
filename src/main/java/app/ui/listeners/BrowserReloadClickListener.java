/*
 * Click handler that asks the activity to check the current page for videos again.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserReloadClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BrowserReloadClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The true flag sets this apart from the automatic check in onPageFinished, which
            // passes false. Any exception, such as having no current WebView, is swallowed.
            activity.checkForVideos(activity.getCurrentWebView(), activity.getCurrentWebView().getUrl(), true);
        } catch (Exception ignored) {
        }
    }
}
