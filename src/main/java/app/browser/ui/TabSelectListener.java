package app.browser.ui;

import android.view.View;

import app.ui.listeners.BrowserTabListener;

/**
 * Handles a tap on a tab card's title. The adapter callback must be a BrowserTabListener.
 */
public class TabSelectListener implements View.OnClickListener {
    public final WebPagerAdapter pagerAdapter;
    public final int tabIndex;

    public TabSelectListener(WebPagerAdapter pagerAdapter, int tabIndex) {
        this.pagerAdapter = pagerAdapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        ((BrowserTabListener) pagerAdapter.callback).showTab(this.tabIndex);
    }
}
