/*
 * Saves an edited bookmark when the dialog's confirm button is pressed. The title and URL typed
 * into the two fields are written by two separate UPDATE statements keyed by the entry's id, and
 * each is copied into the entry right after. A toast follows and the dialog is cancelled.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.video2.HistoryItem;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BookmarkEditListener implements DialogInterface.OnClickListener {

    public final BrowserActivity activity;
    public final HistoryItem entry;
    public final EditText titleField;
    public final EditText urlField;

    public BookmarkEditListener(BrowserActivity browserActivity, EditText titleText,
                                HistoryItem item, EditText urlText) {
        activity = browserActivity;
        titleField = titleText;
        entry = item;
        urlField = urlText;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.database.execSQL("UPDATE bookmarks SET title=? WHERE id=?",
                new Object[]{titleField.getText().toString(), entry.id});
        // The entry is the bookmark list's own item, so the list holds the new values.
        entry.title = titleField.getText().toString();
        // Each field is read again from its EditText at click time, so the stored row and the
        // in-memory entry hold the same text.
        activity.database.execSQL("UPDATE bookmarks SET url=? WHERE id=?",
                new Object[]{urlField.getText().toString(), entry.id});
        entry.url = urlField.getText().toString();
        Toast.makeText(activity, "updated.", Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
