/*
 * Shows either saved browsing history or bookmarks from one SQLite database in a list, choosing
 * which by the "activity" string extra: "history" selects history and any other value selects
 * bookmarks. onCreate opens the database and copies the rows into the items list that backs the
 * adapter. It then wires three handlers that share the items, database and sourceType fields: a
 * clear-all button that asks for confirmation, a tap that opens or returns the item's url, and a
 * long press that opens an edit dialog. Full-screen immersive mode follows the settings flag on
 * creation and on every resume.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.ui.HistoryAdapter;
import app.ui.listeners.CancelBookmarksListener;
import app.ui.listeners.CancelEditListener;
import app.ui.listeners.CancelHistoryListener;
import app.ui.listeners.DeleteBookmarksListener;
import app.ui.listeners.DeleteHistoryListener;
import app.ui.listeners.DeleteItemListener;
import app.ui.listeners.UpdateItemListener;
import app.video.downloader.core.HistoryDatabaseHelper;
import app.video2.HistoryItem;
import app.video2.SettingsManager;

import com.pridadex.allhdvideodownloader.R;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {
	public static final int DEFAULT_INDEX = 0;
	public SettingsManager settings;
	/**
	 * Set from the "main" boolean extra; decides whether a tapped item is opened in the browser or
	 * returned to the caller as a result.
	 */
	public boolean openFromMain = false;
	/**
	 * Filled in onCreate and handed to the adapter; the long-press listener indexes it by list
	 * position, so its order must match what the list shows.
	 */
	public ArrayList<HistoryItem> items = new ArrayList<>();
	public HistoryAdapter adapter;
	public Button clearAllButton;
	/**
	 * Stays null when opening the helper throws SQLiteException; each later use of it checks for
	 * null first.
	 */
	public SQLiteDatabase database;
	public ListView listView;
	/**
	 * Holds the "activity" extra; compared with "history" in onCreate, in the clear-all button and
	 * in the long press.
	 */
	public String sourceType = "";

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		new SettingsManager(HistoryActivity.this);

		NetworkInfo info = ((ConnectivityManager) HistoryActivity.this.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if(info == null){
			Toast.makeText(HistoryActivity.this, "No Internet!", Toast.LENGTH_SHORT).show();
		}

		// A failed open is swallowed so the screen still loads; the null database is then reported
		// only when the user presses clear-all.
		try {
			SQLiteOpenHelper helper = new HistoryDatabaseHelper(HistoryActivity.this);
			database = helper.getWritableDatabase();
		} catch (SQLiteException e){}

		clearAllButton = findViewById(R.id.clearAll);
		settings = new SettingsManager(HistoryActivity.this);

		listView = findViewById(R.id.listView);


		//get additional data about what type of item the list should display/navigate from
		if (getIntent() != null){
			sourceType = getIntent().getStringExtra("activity");
			openFromMain = getIntent().getBooleanExtra("main",false);

			try{
				//if we are displaying history, set the new title and add all the history to the list view array
				if (sourceType.equals("history")){
					clearAllButton.setText("Delete All History");

					if (database == null){
						return;
					}

					Cursor historyCursor = database.rawQuery("SELECT title, url, id as _id FROM history", null);

					// History is read from the last cursor row back to the first, so the list
					// shows rows in reverse of query order; with 3 rows, positions 2, 1 and 0 are
					// read in that order.
					for (int i = historyCursor.getCount()-1; i >= 0; i--){
						historyCursor.moveToPosition(i);
						items.add(new HistoryItem(historyCursor.getString(historyCursor.getColumnIndex("url")), historyCursor.getString(historyCursor.getColumnIndex("title")),historyCursor.getInt(historyCursor.getColumnIndex("_id"))));
					}
					historyCursor.close();


					setTitle("History");
				} else {
					//if we are not displaying history, we are displaying bookmarks instead, and they have a different title
					clearAllButton.setText("Delete All Bookmarks");

					if (database == null){
						return;
					}

					Cursor bookmarksCursor = database.rawQuery("SELECT title, url, id as _id FROM bookmarks", null);

					// Bookmarks keep the cursor's order, starting from DEFAULT_INDEX and ending at
					// the row count.
					for (int i = DEFAULT_INDEX, size = bookmarksCursor.getCount(); i < size; i++) {
						bookmarksCursor.moveToPosition(i);
						items.add(new HistoryItem(bookmarksCursor.getString(bookmarksCursor.getColumnIndex("url")), bookmarksCursor.getString(bookmarksCursor.getColumnIndex("title")), bookmarksCursor.getInt(bookmarksCursor.getColumnIndex("_id"))));
					}
					bookmarksCursor.close();


					setTitle("Bookmarks");
				}
			} catch (Exception e){} //we weren't able to read the cursor
		}

		// Built after loading, so the list shows whatever rows were read; if reading threw, it
		// shows the rows added before the failure.
		adapter = new HistoryAdapter(HistoryActivity.this, items);
		listView.setAdapter(adapter);

		clearAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sourceType.equals("history")){
					// With nothing to delete, no dialog and no toast are shown.
					if (items.size() == 0){
						return;
					}

					if (database == null){
						Toast.makeText(HistoryActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
					} else {
						// The confirm and cancel actions are delegated to listener objects that
						// are given this activity.
						AlertDialog.Builder adb = new AlertDialog.Builder(HistoryActivity.this);
						adb.setTitle("Delete all History?");
						adb.setMessage("This action cannot be undone");
						adb.setNegativeButton("Cancel", new CancelHistoryListener(HistoryActivity.this));
						adb.setPositiveButton("Delete All", new DeleteHistoryListener(HistoryActivity.this));
						adb.show();
					}
				} else {
					if (items.size() == 0){
						return;
					}

					if (database == null){
						Toast.makeText(HistoryActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
					} else {
						AlertDialog.Builder adb = new AlertDialog.Builder(HistoryActivity.this);
						adb.setTitle("Delete all bookmarks?");
						adb.setMessage("This action cannot be undone");
						adb.setNegativeButton("Cancel", new CancelBookmarksListener(HistoryActivity.this));
						adb.setPositiveButton("Delete All", new DeleteBookmarksListener(HistoryActivity.this));
						adb.show();
					}
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//gets url and title of item clicked
				String title = ((HistoryItem) adapter.getItem(position)).title;
				String url = ((HistoryItem) adapter.getItem(position)).url;

				// Extras "url" and "new_tab" are what the browser screen receives when opened from
				// the main screen.
				if (openFromMain){
					//if we came from main, open the url in the browser
					Intent i = new Intent(HistoryActivity.this, BrowserActivity.class);
					i.putExtra("url",url);
					i.putExtra("new_tab",false);
					startActivity(i);
				} else {
					//otherwise return the url to the calling activity
					Intent returnIntent = new Intent();
					returnIntent.putExtra("result_url",url);
					setResult(Activity.RESULT_OK,returnIntent);
				}

				// Both branches close this screen; in the non-main case, the result set just above
				// is delivered to the caller.
				finish();
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The title string chosen here is passed on through showItemDialog to the update
				// and delete listeners.
				if (sourceType.equals("history")){
					showItemDialog(items.get(position), "History");
				} else {
					showItemDialog(items.get(position), "Bookmark");
				}

				// Returning true marks the long press as handled, so a normal item click does not
				// also fire.
				return true;
			}
		});

		setImmersiveMode(settings.isFullScreen());
	}

	/**
	 * Opens an edit dialog prefilled with the item's title and url. The two EditText fields and
	 * the item are handed to UpdateItemListener so it can read the edited values when Update is
	 * pressed, while Delete and Cancel get their own listeners.
	 */
	public void showItemDialog(final HistoryItem item, String title){
		AlertDialog.Builder adb = new AlertDialog.Builder(HistoryActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.add_bookmark_layout, null);
		adb.setView(v);
		adb.setTitle(title);
		final EditText titleInput = v.findViewById(R.id.title), urlInput = v.findViewById(R.id.url);
		titleInput.setText(item.title);
		urlInput.setText(item.url);


		adb.setPositiveButton("Update", new UpdateItemListener(HistoryActivity.this, title, titleInput, item, urlInput));
		adb.setNegativeButton("Delete", new DeleteItemListener(HistoryActivity.this, title, item));
		adb.setNeutralButton("Cancel", new CancelEditListener(HistoryActivity.this));
		AlertDialog dialog = adb.create();
		dialog.show();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	public final void setImmersiveMode(Boolean enabled){
		try {
			View decorView = getWindow().getDecorView();
			// sticky immersive fullscreen with hidden navigation bar (0x1006)
			int should = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
			// Only the three immersive bits are compared, so other UI flags do not matter, and
			// visibility is changed only when the current state differs from enabled. For example,
			// with all three bits set and enabled true, true != true is false and nothing is
			// written.
			if(((decorView.getSystemUiVisibility() & 0x1006) == should) != enabled){
				// Disabling writes 0, which clears every system UI flag and not only the three
				// immersive bits.
				decorView.setSystemUiVisibility(enabled ? should : 0);
			}
		} catch(Exception e){}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applied on every resume so the full-screen setting holds after returning from another
		// screen.
		setImmersiveMode(settings.isFullScreen());
	}

}
