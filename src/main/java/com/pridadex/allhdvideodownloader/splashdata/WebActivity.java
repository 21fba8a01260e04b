/*
 * Shows a fixed privacy-policy page full screen in a WebView with JavaScript on; http and https
 * links load in place, any other scheme is handed to an outside app, and back closes the screen.
 */
package com.pridadex.allhdvideodownloader.splashdata;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridadex.allhdvideodownloader.R;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * Closes the screen at once instead of stepping back through the WebView's page history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            // Load errors surface only as a short toast carrying the WebView's error description.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web links itself; a mailto: or tel: link,
                // for example, skips this and goes to the intent below.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    WebActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles the scheme, so the link does nothing.
                }
                // True tells the WebView not to load the URL itself, whether or not an app took
                // it.
                return true;
            }
        });
        this.webView.loadUrl("https://privacy-policy.example/2021/10/privacy-policy.html");
    }
}
