/*
 * Toggles the browser activity's adView: A() makes it VISIBLE, while v(), given an o, sets it GONE
 * so the view takes no layout space.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserAdListener extends c.e.b.b.a.c_2 {

    public final BrowserActivity activity;

    public BrowserAdListener(BrowserActivity browserActivity) {
        super();
        this.activity = browserActivity;
    }

    public void A() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }

    public void v(c.e.b.b.a.o error) {
        this.activity.adView.setVisibility(View.GONE);
    }
}
