/*
 * Dialog button handler whose click does nothing itself; the HistoryActivity passed in is not
 * stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;

public class CancelBookmarksListener implements DialogInterface.OnClickListener {

    public CancelBookmarksListener(HistoryActivity hist) {
        super();
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
