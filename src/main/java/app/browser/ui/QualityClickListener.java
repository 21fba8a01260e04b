package app.browser.ui;

import android.view.View;

import app.download.ui.SheetItemListener;

/**
 * Handles a tap on a quality row's download icon: it dismisses the sheet, then reports the choice.
 * The adapter's listener must be a SheetItemListener, or the cast throws ClassCastException.
 */
public class QualityClickListener implements View.OnClickListener {
    public final DownloadSheetAdapter adapter;
    public final int position;

    public final String quality;

    public QualityClickListener(DownloadSheetAdapter adapter, int i, String str) {
        this.adapter = adapter;
        this.position = i;
        this.quality = str;
    }

    @Override
    public final void onClick(View view) {
        DownloadSheetAdapter adapter = this.adapter;
        int i = this.position;
        String str = this.quality;
        // vimeo entries are selected by their index instead of their label
        if (adapter.tag.equalsIgnoreCase("tag_vimeo")) {
            DownloadSheetAdapter.SheetSelectionListener selectionListener = adapter.listener;
            String valueOf = String.valueOf(i);
            SheetItemListener sheetListener = (SheetItemListener) selectionListener;
            sheetListener.sheetDialog.dismiss();
            sheetListener.callback.onItemSelected(valueOf);
            return;
        }
        // For every other tag the label string itself is reported, not its index.
        DownloadSheetAdapter.SheetSelectionListener selectionListener2 = adapter.listener;
        SheetItemListener sheetListener2 = (SheetItemListener) selectionListener2;
        sheetListener2.sheetDialog.dismiss();
        sheetListener2.callback.onItemSelected(str);
    }
}
