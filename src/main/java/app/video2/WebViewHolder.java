/*
 * Pairs a WebView with its page title, url and loading flag; only the view is set at construction.
 */
package app.video2;

import android.webkit.WebView;

public class WebViewHolder {
    public boolean loading;
    public String title;
    public String url;
    public WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
