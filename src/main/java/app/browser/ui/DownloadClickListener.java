/*
 * Handles a tap on a media row's download icon by switching that icon to the file_download_false
 * image and then asking a DownloadFileHelper, built on the row's Activity, to save a copy of the
 * item's path under its title.
 */
package app.browser.ui;

import android.app.Activity;
import android.view.View;

import com.pridadex.allhdvideodownloader.R;

import app.download.ui.DownloadFileHelper;
import app.model.MediaItem;

public class DownloadClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaViewHolder holder;
    public final MediaItem item;

    public DownloadClickListener(MediaAdapter.MediaViewHolder holder, MediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The icon changes before the save starts, so it stays changed even when the save
            // throws.
            holder.downloadIcon.setImageResource(R.drawable.file_download_false);
            DownloadFileHelper downloadHelper = new DownloadFileHelper((Activity) holder.itemView.getContext());
            downloadHelper.saveCopy(item.path, item.title);
        } catch (Exception e) {
            //ignore here
        }
    }
}
