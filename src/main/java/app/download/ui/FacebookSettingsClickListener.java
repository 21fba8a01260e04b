package app.download.ui;

import android.app.Dialog;
import android.view.View;

// handles clicks for the Facebook settings part of a dialog
public class FacebookSettingsClickListener implements View.OnClickListener {
    // reference to the dialog this listener is attached to
    public final Dialog dialog;
    // callback to notify when settings are chosen
    public final DownloadDialogs.SettingsCallback settingsCallback;

    // constructor to initialize dialog and callback references
    public FacebookSettingsClickListener(
            DownloadDialogs downloadDialogs,
            Dialog dialog,
            DownloadDialogs.SettingsCallback settingsCallback
    ) {
        // store the dialog and callback instances
        this.dialog = dialog;
        this.settingsCallback = settingsCallback;
    }

    /**
     * The dialog is dismissed first, and then the callback receives the fixed Facebook video
     * settings URL to open.
     */
    @Override
    public void onClick(View view) {
        // when a view is clicked:
        dialog.dismiss(); // close the dialog
        settingsCallback.onSettingsChoosed("https://m.facebook.com/settings/videos");  // open Facebook video settings
    }
}
