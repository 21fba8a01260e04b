/*
 * Handles taps on secure-folder rows. In selection mode (MediaInfoHelper's initialized flag), a
 * tap toggles the row's path in the shared set and updates the menu of the hosting
 * SecureFolderActivity. Outside that mode, a file whose MIME type can be derived is sent to
 * ItemViewActivity with the item and the adapter's folder tag, and any other file gets a toast.
 * The activity is reached through the adapter's listener, which must be a
 * SecureFolderItemListener.
 */
package app.browser.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.download.ui.MediaInfoHelper;
import app.model.MediaItem;
import app.ui.listeners.SecureFolderItemListener;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.ItemViewActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SecureFolderActivity;

import java.io.File;

/**
 * While selection mode is on, a click toggles the item's selection. Otherwise it opens the item in
 * ItemViewActivity.
 */
public class SecureFolderClickListener implements View.OnClickListener {

    public final SecureFolderAdapter adapter;
    public final int position;
    public final SecureFolderAdapter.SecureFolderViewHolder holder;

    public SecureFolderClickListener(SecureFolderAdapter adapter,
                                     int position, SecureFolderAdapter.SecureFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is created. If items change without a rebind, it
        // can point at a different item.
        // initialized acts as the selection-mode flag, and paths holds the selected file paths.
        if (MediaInfoHelper.getInstance().initialized) {
            String name = adapter.items.get(position).path;
            // The contains check makes each tap a toggle, so a path is never added twice.
            if (MediaInfoHelper.getInstance().paths.contains(name)) {
                MediaInfoHelper.getInstance().paths.remove(name);
            } else {
                MediaInfoHelper.getInstance().paths.add(name);
            }

            // Redraws only this row so that its selected mark follows the set.
            adapter.notifyItemRangeChanged(position, 1);
            // Delete and unhide stay visible while any path is selected. Removing the last one
            // ends selection mode and hides the selection menu items.
            if (MediaInfoHelper.getInstance().paths.size() > 0) {
                // Both items are shown after every toggle that leaves a path selected, whether
                // that tap added or removed one.
                SecureFolderActivity activity = ((SecureFolderItemListener) adapter.listener).activity;
                activity.menu.findItem(R.id.delete).setVisible(true);
                activity.menu.findItem(R.id.unhide).setVisible(true);
            } else {
                MediaInfoHelper.getInstance().initialized = false;
                ((SecureFolderItemListener) adapter.listener).activity.hideSelectionMenuItems();
            }
        } else if (MediaInfoHelper.getMimeType(new File(adapter.items.get(position).path)) != null) {
            // Reached only when getMimeType returned a non-null type for the file on disk; a null
            // type falls through to the toast.
            MediaItem fileInfo = adapter.items.get(position);
            ComponentActivity parentActivity = ((SecureFolderItemListener) adapter.listener).activity;
            Intent itemViewIntent = new Intent(parentActivity, ItemViewActivity.class);
            // MediaItem must be Serializable or Parcelable to travel as an extra. The result comes
            // back with request code 4445.
            itemViewIntent.putExtra("info", fileInfo);
            // "who" tells the viewer which folder the item came from; it is the tag the adapter
            // was built with.
            itemViewIntent.putExtra("who", adapter.folderTag);
            parentActivity.startActivityForResult(itemViewIntent, 4445);

        } else {
            Toast.makeText(adapter.context, "Video/picture badly formatted", Toast.LENGTH_SHORT).show();
        }
    }
}
