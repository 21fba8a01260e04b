/*
 * Dialog button handler that only cancels its dialog. The activity passed in is not stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.WhatsActivity;

public class WhatsAppDialogCancelListener implements DialogInterface.OnClickListener {
    public WhatsAppDialogCancelListener(WhatsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
