/*
 * Handles the confirm button of a dialog that removes one bookmark. It deletes the row with the
 * entry's id from the activity's bookmarks table and drops the same object from the activity's
 * bookmarks list. It then resets the bookmark button to its add icon and cancels the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import app.video2.HistoryItem;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BookmarkDeleteListener implements DialogInterface.OnClickListener {

    public final BrowserActivity activity;
    public final HistoryItem entry;

    public BookmarkDeleteListener(BrowserActivity browserActivity, HistoryItem item) {
        activity = browserActivity;
        entry = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.database.execSQL("DELETE FROM bookmarks WHERE id = ?", new Object[]{entry.id});
        Toast.makeText(activity, "deleted.", Toast.LENGTH_SHORT).show();
        activity.bookmarkButton.setImageResource(R.drawable.addbookmark);
        activity.bookmarks.remove(entry);
        dialog.cancel();
    }
}
