/*
 * The tab-list callback that the browser registers: tapping a tab in the overview leaves the
 * overview and shows that tab.
 */
package app.ui.listeners;

import android.view.View;

import app.api.TabCallback;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserTabListener implements TabCallback {

    public final BrowserActivity activity;

    public BrowserTabListener(BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the web view layout, hides the tab list with INVISIBLE so it keeps its space, then
     * switches to the tab.
     */
    public void showTab(int tabIndex) {
        this.activity.webViewLayout.setVisibility(View.VISIBLE);
        this.activity.tabsLayout.setVisibility(View.INVISIBLE);
        // Runs last, once the web view layout is visible again. switchToTab also refreshes the URL
        // bar and the back and forward buttons.
        this.activity.switchToTab(tabIndex);
    }
}
