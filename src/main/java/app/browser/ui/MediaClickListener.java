/*
 * Handles a tap on a row that MediaAdapter binds. When MediaInfoHelper's initialized flag is set
 * and the adapter's sourceTag is the gallery's, the tap toggles the row's path in the helper's
 * shared paths set and keeps MainActivity's two toolbars in step. In every other case the item's
 * file is checked first, and then the item goes to the holder's openMedia. MediaLongClickListener
 * shares the same flag and set, and it is what turns the mode on.
 */
package app.browser.ui;

import android.view.View;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

import app.download.ui.MediaInfoHelper;

import java.io.File;

/**
 * Tap handler. In selection mode it toggles the item's path in the shared set; otherwise it opens
 * the item.
 */
public class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final int position;

    public final MediaAdapter.MediaViewHolder holder;

    public MediaClickListener(MediaAdapter adapter, int position, MediaAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only the gallery has a selection mode; other lists always open the tapped item.
        if (MediaInfoHelper.getInstance().initialized && adapter.sourceTag.equalsIgnoreCase("GalleryFragment")) {
            // The path is read at tap time through the position captured at bind, so it identifies
            // whichever item sits at that index now.
            String path = adapter.items.get(position).path;
            // Each tap flips membership, so two taps on the same row leave the set as it was, and
            // this code never adds a path that is already held.
            if (MediaInfoHelper.getInstance().paths.contains(path)) {
                MediaInfoHelper.getInstance().paths.remove(path);
            } else {
                MediaInfoHelper.getInstance().paths.add(path);
            }
            // refresh the toggled item
            adapter.notifyItemRangeChanged(position, 1);
            // The selection bars stay while any path is selected. Removing the last path ends
            // selection mode and restores the default toolbar and menu.
            if (MediaInfoHelper.getInstance().paths.size() > 0) {
                adapter.showSelectionViews();
                return;
            }
            // Clearing the flag here makes the next gallery tap open an item instead of selecting
            // it. The casts below assume the adapter's context is MainActivity and throw
            // ClassCastException otherwise.
            MediaInfoHelper.getInstance().initialized = false;
            ((MainActivity) adapter.context).defaultToolbarView.setVisibility(View.VISIBLE);
            ((MainActivity) adapter.context).defaultMenuView.setVisibility(View.VISIBLE);
            ((MainActivity) adapter.context).selectionToolbarView.setVisibility(View.INVISIBLE);
            ((MainActivity) adapter.context).selectionMenuView.setVisibility(View.INVISIBLE);
            return;
        }
        // A gallery file whose MIME type can't be derived gets a short toast instead of opening.
        if (adapter.sourceTag.equalsIgnoreCase("GalleryFragment")) {
            // getMimeType is asked about the file on disk each time. Only a null result stops the
            // open, so a gallery file of any derivable type reaches openMedia.
            String mimeType = MediaInfoHelper.getMimeType(new File(adapter.items.get(position).path));
            if (mimeType == null) {
                Toast.makeText(adapter.context, "Video/picture badly formatted", Toast.LENGTH_SHORT).show();
                return;
            } else if (mimeType.contains("image")) {
                adapter.items.get(position).path.endsWith("gif");
            }
        }
        // All other lists, and gallery files with a known type, are handed to the adapter's
        // listener.
        holder.openMedia(adapter.items.get(position));
    }
}
