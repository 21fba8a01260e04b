/*
 * Dialog button handler that cancels the dialog on click; the HistoryActivity argument is accepted
 * but not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;

public class CancelEditListener implements DialogInterface.OnClickListener {

    public CancelEditListener(HistoryActivity hist) {
        super();
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
