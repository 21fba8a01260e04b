package app.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.api.ApiMarker;
import app.video2.WebViewHolder;

import com.pridadex.allhdvideodownloader.R;

import java.util.ArrayList;

/**
 * Pages over the open tabs. Each page is a preview card whose own WebView loads that tab's current
 * URL.
 */
public class WebPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<WebViewHolder> tabs;
    public ApiMarker callback;
    public ViewGroup pagerContainer;

    public WebPagerAdapter(Context context, ArrayList<WebViewHolder> tabs, ApiMarker callback) {
        this.context = context;
        this.tabs = tabs;
        this.callback = callback;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The page is inflated unattached and then added by hand, so this root view can be the key
        // object returned to the pager.
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.fragment_webview, viewGroup, false);
        viewGroup.addView(inflate);
        WebView webView = (WebView) inflate.findViewById(R.id.item_webview);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.title);
        LinearLayout llMainview = (LinearLayout) inflate.findViewById(R.id.mainView);
        // The position tag lets refreshTab find this page with findViewWithTag.
        inflate.setTag(Integer.valueOf(i));
        WebSettings settings = webView.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);

        tvTitle.setText(this.tabs.get(i).webView.getUrl());
        String url = this.tabs.get(i).webView.getUrl();
        // A tab with no URL yet loads an empty string instead of null.
        if (url == null) {
            url = "";
        }

        webView.loadUrl(url);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        ImageView button = (ImageView) inflate.findViewById(R.id.closeTab);
        // These listeners capture position i when the page is built. They stay correct only
        // because pages are rebuilt on every data change.
        button.setOnClickListener(new CloseTabListener(this, i));
        tvTitle.setOnClickListener(new TabSelectListener(this, i));
        ((RelativeLayout) inflate.findViewById(R.id.layout)).setOnClickListener(new TabClickListener(this, i));

        webView.setOnTouchListener(new ConsumeTouchListener(this));
        webView.setWebViewClient(new TabWebViewClient(this));

        // refreshTab searches this container, so it needs at least one instantiateItem call first.
        this.pagerContainer = viewGroup;
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
        // The page's own preview WebView is released with it.
        ((WebView) ((View) obj).findViewById(R.id.item_webview)).destroy();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so identity is the match.
        return obj != null && view == obj;
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is POSITION_NONE. Every page is recreated on notifyDataSetChanged, which keeps tags
        // and captured indexes in step with the tab list.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return tabs.get(i).webView.getUrl();
    }

    /**
     * Throws if no page tagged with i is currently instantiated, because findViewWithTag then
     * returns null.
     */
    public void refreshTab(WebViewHolder webViewHolder, int i) {
        ((TextView) this.pagerContainer.findViewWithTag(Integer.valueOf(i)).findViewById(R.id.title)).setText(webViewHolder.webView.getUrl());
        ((WebView) this.pagerContainer.findViewWithTag(Integer.valueOf(i)).findViewById(R.id.item_webview)).loadUrl(webViewHolder.webView.getUrl());
    }
}
