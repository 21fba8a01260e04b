/*
 * Click handler that passes every toolbar click to the activity's handleToolbarClick.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserToolbarClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BrowserToolbarClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleToolbarClick();
    }
}
