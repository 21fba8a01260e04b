/*
 * Saves an edited history or bookmark entry from a dialog. tableType equal to "History" targets
 * the history table, and any other value targets bookmarks. Title and URL are written by two
 * UPDATE statements keyed by the entry's id, then copied into the entry. The adapter is told to
 * redraw, a toast is shown and the dialog is cancelled.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.video2.HistoryItem;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;

public class UpdateItemListener implements DialogInterface.OnClickListener {

    public final HistoryActivity activity;
    public final HistoryItem entry;
    public final EditText titleField;
    public final EditText urlField;
    public final String tableType;

    public UpdateItemListener(HistoryActivity activity, String type, EditText titleText, HistoryItem item, EditText urlText) {
        this.activity = activity;
        tableType = type;
        titleField = titleText;
        entry = item;
        urlField = urlText;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The match is case-sensitive; e.g. "history" in lower case updates bookmarks.
        if (tableType.equals("History")) {
            activity.database.execSQL("UPDATE history SET title=? WHERE id=?", new Object[]{titleField.getText().toString(), entry.id});
            activity.database.execSQL("UPDATE history SET url=? WHERE id=?", new Object[]{urlField.getText().toString(), entry.id});

        } else {
            activity.database.execSQL("UPDATE bookmarks SET title=? WHERE id=?", new Object[]{titleField.getText().toString(), entry.id});
            activity.database.execSQL("UPDATE bookmarks SET url=? WHERE id=?", new Object[]{urlField.getText().toString(), entry.id});

        }
        // The entry is the list's own item, so the list shows the new values.
        entry.title = titleField.getText().toString();
        entry.url = urlField.getText().toString();
        // The entry's fields changed in place, so the adapter must be told to redraw the rows.
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "updated.", Toast.LENGTH_SHORT).show();
        dialog.cancel();

    }
}
