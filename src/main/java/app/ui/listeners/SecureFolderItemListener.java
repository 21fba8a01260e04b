/*
 * Implements SecureFolderAdapter.ItemListener and keeps the SecureFolderActivity it was built with
 * in a final field.
 */
package app.ui.listeners;

import app.browser.ui.SecureFolderAdapter;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SecureFolderActivity;

public class SecureFolderItemListener implements SecureFolderAdapter.ItemListener {

    public final SecureFolderActivity activity;

    public SecureFolderItemListener(SecureFolderActivity secureFolderActivity) {
        this.activity = secureFolderActivity;
    }
}
