package app.ui.listeners;

import android.view.View;

import app.api.ApiMarker;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserProgressListener implements ApiMarker {

    public final BrowserActivity activity;

    public BrowserProgressListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    /**
     * Shows the web view layout, hides the tab list with INVISIBLE so it keeps its space, then
     * switches to tab i.
     */
    public void onLoadProgress(int i) {
        this.activity.webViewLayout.setVisibility(View.VISIBLE);
        this.activity.tabsLayout.setVisibility(View.INVISIBLE);
        this.activity.switchToTab(i);
    }
}
