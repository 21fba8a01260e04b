/*
 * Keeps link navigation inside the same WebView: each URL the page asks to open is loaded into it
 * and reported as handled.
 */
package app.browser.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TabWebViewClient extends WebViewClient {
    public TabWebViewClient(WebPagerAdapter pagerAdapter) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
