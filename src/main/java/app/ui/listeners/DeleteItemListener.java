/*
 * Deletes one saved entry after confirmation. tableType equal to "History" selects the history
 * table; any other value selects bookmarks. The row is matched by the entry's id, then the same
 * object leaves the activity's list, the adapter redraws and the dialog is cancelled.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import app.video2.HistoryItem;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;

public class DeleteItemListener implements DialogInterface.OnClickListener {

    public final HistoryActivity activity;
    public final HistoryItem entry;
    public final String tableType;

    public DeleteItemListener(HistoryActivity hist, String type, HistoryItem item) {
        activity = hist;
        tableType = type;
        entry = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        // equals is case-sensitive, so "history" in lower case deletes from bookmarks.
        if (tableType.equals("History")) {
            activity.database.execSQL("DELETE FROM history WHERE id = ?", new Object[]{entry.id});
        } else {
            activity.database.execSQL("DELETE FROM bookmarks WHERE id = ?", new Object[]{entry.id});
        }
        activity.items.remove(entry);
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "deleted.", Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
