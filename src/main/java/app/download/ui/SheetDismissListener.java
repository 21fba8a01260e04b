package app.download.ui;

import android.content.DialogInterface;

public class SheetDismissListener implements DialogInterface.OnDismissListener {
    // callback to notify when the sheet is dismissed
    public final DownloadDialogs.SheetCallback callback;

    public SheetDismissListener(
            DownloadDialogs downloadDialogs,
            DownloadDialogs.SheetCallback callback
    ) {
        // save the callback for later use
        this.callback = callback;
    }

    /**
     * Dismissal by any means, including back or an outside tap, reaches the callback.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // notify that the bottom sheet has been dismissed
        callback.onDismissed();
    }
}
