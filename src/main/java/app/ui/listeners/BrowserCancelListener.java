/*
 * Dialog button handler that only cancels the dialog; the BrowserActivity passed to the
 * constructor is not stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserCancelListener implements DialogInterface.OnClickListener {

    public BrowserCancelListener(BrowserActivity browserActivity) {
    }
        public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
