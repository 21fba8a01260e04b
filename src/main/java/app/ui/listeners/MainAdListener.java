/*
 * Toggles the main activity's adView: A() makes it VISIBLE, while v(), given an o, sets it GONE so
 * the view takes no layout space.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

public class MainAdListener extends c.e.b.b.a.c_2 {

    public final MainActivity activity;

    public MainAdListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public void A() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }

    public void v(c.e.b.b.a.o loadAdError) {
        this.activity.adView.setVisibility(View.GONE);
    }
}
