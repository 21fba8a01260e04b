/*
 * Shows WebView find-in-page progress in the activity's result text.
 */
package app.ui.listeners;

import android.webkit.WebView;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserFindListener implements WebView.FindListener {
    public final BrowserActivity activity;

    public BrowserFindListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFindResultReceived(int activeMatch, int matchCount, boolean isDoneCounting) {
        // activeMatch is zero-based, so one is added for display. With activeMatch 0 and
        // matchCount 5 the text is "1 / 5", and a count of zero shows "Not found".
        this.activity.findResultText.setText(matchCount == 0 ? "Not found" : String.format("%d / %d", activeMatch + 1, matchCount));
    }
}
