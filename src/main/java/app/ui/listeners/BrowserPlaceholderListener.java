package app.ui.listeners;

import android.content.DialogInterface;

public class BrowserPlaceholderListener implements DialogInterface.OnClickListener {

    /**
     * The click does nothing; the dialog is left as it is.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
