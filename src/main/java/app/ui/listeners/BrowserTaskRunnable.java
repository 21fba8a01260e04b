/*
 * Runnable wrapper whose run() calls runPendingTask() on the browser activity given to the
 * constructor.
 */
package app.ui.listeners;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserTaskRunnable implements Runnable {

    public final BrowserActivity activity;

    public BrowserTaskRunnable(BrowserActivity browserActivity) {

        this.activity = browserActivity;
    }

    public void run() {
        this.activity.runPendingTask();
    }
}
