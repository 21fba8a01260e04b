/*
 * Builds one preview page per browser tab for a ViewPager, each with its own WebView loading the
 * URL of the tab's live WebView. Pages are tagged with their position and carry close and select
 * listeners bound to that position, which reach the browser activity through callback. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page. instantiateItem
 * also records the container, which refreshTab searches by tag to update a page's title and reload
 * its preview.
 */
package app.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.api.TabCallback;
import app.video2.WebViewHolder;

import com.pridadex.allhdvideodownloader.R;

import java.util.ArrayList;

public class WebPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<WebViewHolder> tabs;
    public TabCallback callback;
    /**
     * Null until the first page is built; refreshTab dereferences it, so it must not run before
     * that.
     */
    public ViewGroup pagerContainer;

    public WebPagerAdapter(Context context, ArrayList<WebViewHolder> tabs, TabCallback callback) {
        this.context = context;
        this.tabs = tabs;
        this.callback = callback;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching and then added by hand, since a PagerAdapter must add its
        // pages to the container itself.
        ViewGroup page = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.fragment_webview, container, false);
        container.addView(page);
        WebView webView = page.findViewById(R.id.item_webview);
        TextView tvTitle = page.findViewById(R.id.title);
        LinearLayout llMainview = page.findViewById(R.id.mainView);
        // The tag is the tab index that refreshTab later passes to findViewWithTag.
        page.setTag(position);
        WebSettings settings = webView.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);

        tvTitle.setText(this.tabs.get(position).webView.getUrl());
        String url = this.tabs.get(position).webView.getUrl();
        // A tab with no page yet has a null URL, which is loaded as an empty string.
        if (url == null) {
            url = "";
        }

        webView.loadUrl(url);
        // Scrollbars and scrolling are switched off, so the preview is only displayed, never
        // scrolled by the user.
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        ImageView button = page.findViewById(R.id.closeTab);
        // These listeners capture the position when the page is built. They stay correct only
        // because pages are rebuilt on every data change.
        button.setOnClickListener(new CloseTabListener(this, position));
        tvTitle.setOnClickListener(new TabSelectListener(this, position));
        page.findViewById(R.id.layout).setOnClickListener(new TabClickListener(this, position));

        // Every touch on the preview WebView is consumed before the WebView handles it.
        webView.setOnTouchListener(new ConsumeTouchListener(this));
        webView.setWebViewClient(new TabWebViewClient(this));

        // Overwritten on every call; the pager passes the same container for each page, so the
        // stored value stays valid.
        this.pagerContainer = container;
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The page's own preview WebView is released with it.
        ((WebView) ((View) object).findViewById(R.id.item_webview)).destroy();
    }

    @Override
    public int getCount() {
        // One page per tab; the count reads the list live, so callers must notify the adapter
        // after changing it.
        return tabs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a page
        // to its view.
        return object != null && view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is recreated on notifyDataSetChanged, which keeps tags and captured indexes in
        // step with the tab list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // May be null for a tab that has not loaded a page.
        return tabs.get(position).webView.getUrl();
    }

    /**
     * Throws if no page tagged with the position is currently instantiated, because findViewWithTag then
     * returns null.
     */
    public void refreshTab(WebViewHolder webViewHolder, int position) {
        ((TextView) this.pagerContainer.findViewWithTag(position).findViewById(R.id.title)).setText(webViewHolder.webView.getUrl());
        ((WebView) this.pagerContainer.findViewWithTag(position).findViewById(R.id.item_webview)).loadUrl(webViewHolder.webView.getUrl());
    }
}
