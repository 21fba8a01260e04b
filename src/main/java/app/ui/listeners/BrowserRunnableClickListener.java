/*
 * Click handler that runs the given Runnable on every click. The activity argument is not stored.
 */
package app.ui.listeners;

import android.view.View;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserRunnableClickListener implements View.OnClickListener {
    public final Runnable runnable;

    public BrowserRunnableClickListener(BrowserActivity activity, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View v) {
        this.runnable.run();
    }
}
