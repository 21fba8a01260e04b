package app.download.ui;

import android.app.Dialog;
import android.view.View;

// listens to clicks on a dialog (used for closing help dialogs, etc.)
public class DialogDismissListener implements View.OnClickListener {

    // reference to the dialog this listener is attached to
    public final Dialog dialog;

    // constructor to initialize the dialog reference
    public DialogDismissListener(DownloadDialogs downloadDialogs, Dialog dialog) {
        // store the dialog instance
        this.dialog = dialog;
    }

    /**
     * Closes the dialog that was passed to the constructor, whichever view was clicked.
     */
    @Override
    public final void onClick(View view) {
        // when a view is clicked, dismiss the associated dialog
        dialog.dismiss();
    }
}
