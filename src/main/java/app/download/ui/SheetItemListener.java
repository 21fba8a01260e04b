package app.download.ui;

import app.browser.ui.DownloadSheetAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Holds the sheet and the callback that the adapter's selection events are routed to. The
 * DownloadDialogs argument is not stored.
 */
public class SheetItemListener implements DownloadSheetAdapter.SheetSelectionListener {
    // reference to the bottom sheet dialog
    public final BottomSheetDialog sheetDialog;
    // callback interface to notify the caller about user actions
    public final DownloadDialogs.SheetCallback callback;

    public SheetItemListener(
            DownloadDialogs downloadDialogs,
            BottomSheetDialog sheetDialog,
            DownloadDialogs.SheetCallback callback
    ) {
        // initialize with the sheet and callback provided
        this.sheetDialog = sheetDialog;
        this.callback = callback;
    }
}
