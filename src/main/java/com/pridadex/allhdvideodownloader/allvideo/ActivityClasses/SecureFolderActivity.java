/*
 * Lists the plain files of StoragePaths.downloadDir in a two-column grid and rebuilds both the
 * list and the adapter on every onResume and after each action. Selection state lives in the
 * MediaInfoHelper singleton: its initialized flag marks selection mode, and its paths list holds
 * the chosen files, which the delete and unhide menu items act on. endSelection clears both and
 * hides those items. It runs before the reload that follows every action, and on Back while a
 * selection is active.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.SecureFolderAdapter;
import app.download.ui.DownloadFileHelper;
import app.download.ui.MediaInfoHelper;
import app.download.ui.StoragePaths;
import app.model.MediaItem;
import app.ui.listeners.SecureFolderDismissListener;
import app.ui.listeners.SecureFolderItemListener;
import app.video2.SettingsManager;

import com.pridadex.allhdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The files moved into the secure folder. A tap opens one; a long press starts the selection,
 * whose files can be deleted or unhidden back into the download folder.
 */
public class SecureFolderActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Menu menu;
    public RecyclerView recyclerView;
    /**
     * loadItems assigns a fresh list on each call, and the adapter built there receives that new
     * list.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_folder);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Any selection state left in the shared singleton is discarded on entry. If the menu does
        // not exist yet, hideSelectionMenuItems skips it, and onCreateOptionsMenu hides the items
        // instead.
        endSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    public void loadItems() {
        items = new ArrayList<>();
        // listFiles returns null when the directory is missing or cannot be read; the grid then
        // gets an empty list.
        File[] files = new File(StoragePaths.downloadDir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are skipped, so only files directly inside the folder are listed,
                // with no recursion.
                if (file.isDirectory()) {
                    continue;
                }
                MediaItem item = new MediaItem();
                item.title = file.getName();
                item.path = file.getAbsolutePath();
                item.size = MediaInfoHelper.formatFileSize(file.length(), this);
                // If getMimeType gives null, String.valueOf stores the text "null", so mimeType
                // itself is never a null reference.
                item.mimeType = String.valueOf(MediaInfoHelper.getMimeType(file));
                items.add(item);
            }
        }
        // A new adapter over the fresh list is set on every call instead of notifying the old one.
        recyclerView.setAdapter(new SecureFolderAdapter(this, items, "SecureFolderActivity", new SecureFolderItemListener(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.secure_folder, menu);
        // The menu is stored first, so hideSelectionMenuItems can reach the delete and unhide
        // items both now and later.
        this.menu = menu;
        hideSelectionMenuItems();
        return true;
    }

    public void hideSelectionMenuItems() {
        // A null menu means onCreateOptionsMenu has not run yet, and it hides the items itself
        // when it does.
        if (menu != null) {
            menu.findItem(R.id.delete).setVisible(false);
            menu.findItem(R.id.unhide).setVisible(false);
        }
    }

    public void endSelection() {
        // Clearing the flag and the paths together leaves no stale paths behind for a later delete
        // or unhide.
        MediaInfoHelper.getInstance().initialized = false;
        MediaInfoHelper.getInstance().paths.clear();
        hideSelectionMenuItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete the selected files?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (String path : MediaInfoHelper.getInstance().paths) {
                                // The result of delete is not checked; a file that remains on disk
                                // shows up again after loadItems.
                                new File(path).delete();
                            }
                            // The selection ends before the reload, so the rebuilt grid starts
                            // with nothing selected.
                            endSelection();
                            loadItems();
                        }
                    })
                    .setNegativeButton("Cancel", new SecureFolderDismissListener(this))
                    .show();
            return true;
        }
        if (item.getItemId() == R.id.unhide) {
            DownloadFileHelper fileHelper = new DownloadFileHelper(this);
            // The destination is the download path currently set in SettingsManager, read anew for
            // each unhide.
            File downloadFolder = new File(new SettingsManager(this).getDownloadPath());
            for (String path : MediaInfoHelper.getInstance().paths) {
                fileHelper.moveFile(new File(path), downloadFolder);
            }
            endSelection();
            loadItems();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While a selection is active, Back only ends it and reloads the list; otherwise the
        // activity closes normally.
        if (MediaInfoHelper.getInstance().initialized) {
            endSelection();
            loadItems();
        } else {
            super.onBackPressed();
        }
    }
}
