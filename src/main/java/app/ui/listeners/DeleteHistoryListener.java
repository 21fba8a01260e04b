/*
 * Confirm handler in the history screen that empties the whole history table, clears the
 * activity's item list and tells the adapter to redraw. If any step throws, the remaining steps
 * are skipped and no toast appears.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;

public class DeleteHistoryListener implements DialogInterface.OnClickListener {

    public final HistoryActivity activity;

    public DeleteHistoryListener(HistoryActivity hist) {
        activity = hist;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            activity.database.execSQL("DELETE FROM history");
            activity.items.clear();
            activity.adapter.notifyDataSetChanged();
            Toast.makeText(activity, "Deleted.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }
}
