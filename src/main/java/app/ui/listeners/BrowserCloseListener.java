/*
 * Click handler that closes the browser screen by calling finish() on the activity it was given.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserCloseListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public BrowserCloseListener(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
