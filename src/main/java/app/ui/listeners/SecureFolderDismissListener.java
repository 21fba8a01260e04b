/*
 * Dialog button handler that dismisses the dialog; the SecureFolderActivity passed to the
 * constructor is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SecureFolderActivity;

public class SecureFolderDismissListener implements DialogInterface.OnClickListener {

    public SecureFolderDismissListener(SecureFolderActivity activity) {
    }
        public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
