/* Stand-in: the Dailymotion player view, a WebView on the site's embed page. b loads a video,
   c pauses, and the events the page posts through its "player" bridge reach the listener
   (d_2.a) on the main thread. */
package com.dailymotion.android.player.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import c.d.a.a.a.e.l_2;
import c.d.a.a.a.e.w;

public class PlayerWebView extends WebView {
    public d_2 eventListener;

    @SuppressLint("SetJavaScriptEnabled")
    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "player");
    }

    public void setPlayerEventListener(d_2 listener) {
        this.eventListener = listener;
    }

    public void b(String videoId) {
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId + "?api=1&autoplay=1");
    }

    public void c() {
        onPause();
    }

    /** Called by the embed page for each player event. */
    @JavascriptInterface
    public void event(String name) {
        final w event = "fullscreen_toggle_requested".equals(name) ? new l_2() : new w(name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.a(event);
                }
            }
        });
    }

    public interface d_2 {
        void a(w event);
    }
}
