package app.download.ui;

import android.app.Dialog;
import android.view.View;

// listens to clicks on a dialog and closes the dialog
public class DialogCloseListener implements View.OnClickListener {

    // reference to the dialog this listener is attached to
    public final Dialog dialog;

    // constructor that accepts a dialog instance
    public DialogCloseListener(DownloadDialogs downloadDialogs, Dialog dialog) {
        // store the dialog so it can be dismissed later
        this.dialog = dialog;
    }

    /**
     * Closes the stored dialog. The DownloadDialogs argument is not stored.
     */
    @Override
    public final void onClick(View view) {
        // when a view is clicked, dismiss (close) the associated dialog
        this.dialog.dismiss();
    }
}
