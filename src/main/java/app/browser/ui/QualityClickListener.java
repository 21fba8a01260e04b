/*
 * Handles a tap on a quality row in the download sheet by dismissing the sheet dialog held by the
 * adapter's SheetItemListener and passing the selection to that listener's callback.
 */
package app.browser.ui;

import android.view.View;

import app.download.ui.SheetItemListener;

public class QualityClickListener implements View.OnClickListener {
    public final DownloadSheetAdapter adapter;
    public final int position;

    public final String quality;

    public QualityClickListener(DownloadSheetAdapter adapter, int position, String quality) {
        this.adapter = adapter;
        this.position = position;
        this.quality = quality;
    }

    @Override
    public final void onClick(View view) {
        // vimeo entries are selected by their index instead of their label
        if (adapter.tag.equalsIgnoreCase("tag_vimeo")) {
            SheetItemListener sheetListener = (SheetItemListener) adapter.listener;
            sheetListener.sheetDialog.dismiss();
            // The index is sent as a string; for example, the third row sends "2".
            sheetListener.callback.onItemSelected(String.valueOf(position));
            return;
        }
        SheetItemListener sheetListener = (SheetItemListener) adapter.listener;
        sheetListener.sheetDialog.dismiss();
        // Every other tag sends the label text itself.
        sheetListener.callback.onItemSelected(quality);
    }
}
