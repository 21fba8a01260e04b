package app.browser.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.listeners.BrowserTabListener;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

/**
 * Closes the tab at tabIndex and moves the current-tab pointer to a valid tab, or to -1.
 */
public class CloseTabListener implements View.OnClickListener {
    public final WebPagerAdapter pagerAdapter;
    public final int tabIndex;

    public CloseTabListener(WebPagerAdapter pagerAdapter, int tabIndex) {
        this.pagerAdapter = pagerAdapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity activity = ((BrowserTabListener) pagerAdapter.callback).activity;
        ((FrameLayout) activity.findViewById(R.id.webviews)).removeView(activity.getWebView(tabIndex));
        // The WebView is removed first, because getWebView is given tabIndex while that tab is
        // still in the list.
        activity.tabs.remove(tabIndex);
        activity.refreshTabs();

        // Closing an earlier tab shifts the pointer left, so it stays on its tab. For example,
        // current 2 with tab 1 closed becomes 1. Closing the current tab selects the one that
        // takes its place, or the one before when it was the last.
        if (activity.currentTabIndex > tabIndex) {
            activity.currentTabIndex--;
        }
        while (activity.currentTabIndex >= activity.tabs.size()) {
            activity.currentTabIndex--;
        }

        // -1 means no tab is selected, and then nothing is made visible.
        if (activity.currentTabIndex != -1) {
            activity.getCurrentWebView().setVisibility(View.VISIBLE);
            activity.urlBar.setText(activity.getCurrentWebView().getUrl());
            int size = activity.tabs.size();
            if (activity.tabCountView != null) {
                activity.tabCountView.setText(String.valueOf(size));
            }
            activity.getCurrentWebView().requestFocus();
        }

    }
}
