/*
 * Dialog click handler whose onClick takes no action. The fragment argument is not stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SettingsActivity;

public class SettingsDialogIdleListener implements DialogInterface.OnClickListener {
    public SettingsDialogIdleListener(SettingsActivity.SettingsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No operation needed
    }
}
