/*
 * Saves a bookmark from a two-field dialog. On the button press it stores the title and URL in the
 * activity's "bookmarks" table and in its in-memory bookmark list, then marks the toolbar icon and
 * closes the dialog.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

import app.video2.HistoryItem;

import java.util.Date;

public class AddBookmarkDialogListener implements DialogInterface.OnClickListener {
    public final BrowserActivity activity;
    public final EditText titleField;
    public final EditText urlField;

    public AddBookmarkDialogListener(BrowserActivity activity, EditText titleField, EditText urlField) {
        this.activity = activity;
        this.titleField = titleField;
        this.urlField = urlField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is the current time in whole seconds, so two bookmarks saved within the same
        // second get the same id. For example, 1,700,000,123,456 ms becomes 1,700,000,123, which
        // still fits in an int.
        int id = (int) (new Date().getTime() / 1000);
        ContentValues values = new ContentValues(3);
        values.put("id", id);
        values.put("title", titleField.getText().toString());
        values.put("url", urlField.getText().toString());
        // The row's keys are the columns id, title and url. The insert's return value is not
        // checked.
        activity.database.insert("bookmarks", null, values);
        // The in-memory list is updated as well because onPageStarted in BrowserWebViewClient
        // searches that list, not the table, to choose the bookmark icon.
        activity.bookmarks.add(new HistoryItem(urlField.getText().toString(), titleField.getText().toString(), id));
        // Whatever the insert returned, the icon switches to bookmarked and the toast shows.
        activity.bookmarkButton.setImageResource(R.drawable.bookmarked);
        Toast.makeText(activity, "Bookmarked.", Toast.LENGTH_SHORT).show();
        // Closing with cancel rather than dismiss also fires any cancel listener set on the
        // dialog.
        dialog.cancel();
    }
}
