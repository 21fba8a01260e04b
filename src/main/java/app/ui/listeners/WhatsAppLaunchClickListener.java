/*
 * Click handler that closes the dialog and opens another installed app by its fixed package name.
 * If the launch fails, it shows "Not installed!".
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.WhatsActivity;

public class WhatsAppLaunchClickListener implements View.OnClickListener {
    public final WhatsActivity activity;
    public final AlertDialog dialog;

    public WhatsAppLaunchClickListener(WhatsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, whether or not the launch succeeds.
        this.dialog.dismiss();
        try {
            new Intent();
            // getLaunchIntentForPackage returns null when the package has no launch intent, for
            // example when it is not installed. Starting with that, or any other launch error,
            // falls through to the toast.
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
        } catch (Exception ignored) {
            Toast.makeText(this.activity, "Not installed!", Toast.LENGTH_SHORT).show();
        }
    }
}
