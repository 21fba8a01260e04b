/*
 * Lists the files in the configured download folder as a two-column grid and acts on a selection
 * held in the MediaInfoHelper singleton. A ScanTask rescans the folder on every onResume and after
 * each delete or move, always producing a fresh list and adapter. The host MainActivity's delete
 * and secure buttons are wired here. They work on the selected paths, and resetSelection() then
 * clears the paths and restores the normal toolbar. The back key leaves selection mode while the
 * delete button is visible. The host must be a MainActivity, since every toolbar access casts to
 * it.
 */
package app.pages;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video2.SettingsManager;
import app.browser.ui.MediaAdapter;
import app.download.ui.StoragePaths;
import app.download.ui.DownloadFileHelper;
import app.download.ui.MediaInfoHelper;
import app.model.MediaItem;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    /**
     * Filled by the getContext() override with the first non-null context. The delete and secure
     * toasts read this field directly.
     */
    public Context mContext;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ArrayList<MediaItem> mediaItems;
    public MediaAdapter adapter;
    public SettingsManager settingsManager;

    @Override
    public void onStart() {
        // The root view has to be focusable and focused for its OnKeyListener to receive key
        // events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // A visible delete button marks selection mode. Back then only clears the
                    // selection and returns true so the activity does not also handle it;
                    // otherwise false lets back proceed normally.
                    if(((MainActivity) getActivity()).deleteButton.getVisibility()==View.VISIBLE) {
                        restoreMainButtons();
                        resetSelection();
                        return true;
                    }
                }
                return false;
            }
        } );
        super.onStart();
    }

    @Override
    public Context getContext() {
        if (mContext == null) {
            mContext = super.getContext();
        }
        return mContext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the shared selection and redraws, so the adapter rebinds against the emptied path
     * list.
     */
    public void resetSelection(){
        restoreMainButtons();
        MediaInfoHelper.getInstance().initialized = false;
        MediaInfoHelper.getInstance().paths.clear();
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    public void loadMedia(){
        // Before API 23, storage permission is granted at install, so the scan runs directly. From
        // API 23 on, a missing WRITE_EXTERNAL_STORAGE grant shows a toast and the previous list
        // stays on screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ScanTask scanTask = new ScanTask(settingsManager.getDownloadPath());
            scanTask.execute();
        } else {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Please allow the storage permission!", Toast.LENGTH_SHORT).show();
            } else {
                ScanTask scanTask = new ScanTask(settingsManager.getDownloadPath());
                scanTask.execute();
            }
        }
    }

    /**
     * INVISIBLE, not GONE, keeps the delete and secure buttons' places in the toolbar layout.
     */
    public void restoreMainButtons(){
        ((MainActivity) getActivity()).menuButton.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).searchButton.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).deleteButton.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).secureButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning here picks up files changed while another screen, such as the item view, was
        // in front.
        loadMedia();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);

        // onCreateView runs before onResume, so settingsManager exists by the time loadMedia()
        // reads the download path.
        settingsManager = new SettingsManager(getContext());
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.txtNoItem);

        ((MainActivity) getActivity()).deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes every selected path that still exists and ignores the result of each
                // delete(). It then clears the selection and rescans so the grid matches the
                // folder.
                for(String each : MediaInfoHelper.getInstance().paths) {
                    File file = new File(each);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                Toast.makeText(mContext, "deleted.", Toast.LENGTH_SHORT).show();
                resetSelection();
                loadMedia();
            }
        });

        ((MainActivity) getActivity()).secureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Toast.makeText(getContext(), "moving...", Toast.LENGTH_SHORT).show();
                    // Each existing selected file is moved into StoragePaths.downloadDir and a
                    // rescan starts after every move. A failure on one file is printed and the
                    // loop continues with the next.
                    for(String each : MediaInfoHelper.getInstance().paths) {
                        File file = new File(each);
                        if (file.exists()) {
                            try {
                                DownloadFileHelper fileHelper = new DownloadFileHelper(getActivity());
                                fileHelper.moveFile(file, new File(StoragePaths.downloadDir));
                                loadMedia();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The "done." toast and the reset happen even if some moves failed.
                    Toast.makeText(mContext, "done.", Toast.LENGTH_SHORT).show();
                    resetSelection();
                } catch (Exception ignored) {}
            }
        });

        return rootView;
    }

    /**
     * doInBackground lists the folder on a worker thread, and onPostExecute publishes the result
     * on the main thread.
     */
    public class ScanTask extends AsyncTask<Void, Void, Void> {
        public String path;
        public ArrayList<MediaItem> scanned;

        public ScanTask(String path) {
            this.path = path;
        }

        @Override
        public Void doInBackground(Void... voids) {
            File fileDirectory = new File(path);

            // Each scan fills its own list, which onPostExecute hands to the screen, so
            // overlapping scans never share one.
            scanned = new ArrayList<>();
            // listFiles() returns null when the path is not a readable directory, which leaves the
            // scan with an empty list.
            File[] filesList = fileDirectory.listFiles();
            if (filesList != null && filesList.length > 0) {
                for (File file : filesList) {
                    // Subfolders are skipped without recursion, so only files directly inside the
                    // download folder are shown.
                    if (!file.isDirectory()) {
                        MediaItem item = new MediaItem();

                        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                        // A ".nomedia" marker file is not shown as an item.
                        if (extension.equalsIgnoreCase("nomedia")) {
                            continue;
                        }
                        item.title = file.getName();
                        MediaInfoHelper.formatRelativeTime(file.lastModified());
                        item.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        item.path = file.getAbsolutePath();
                        item.size = MediaInfoHelper.formatFileSize(file.length(), getContext());
                        // Built from the scanned path rather than the absolute path. For path
                        // "/sdcard/Dl" and file "a.mp4", it gives "/sdcard/Dl/a.mp4".
                        item.url = path + File.separator + file.getName();
                        scanned.add(item);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            mediaItems = scanned;

            // An empty or missing folder shows the "No media found!" text in place of the grid. An
            // adapter is still built below.
            if (mediaItems != null && mediaItems.size() != 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setText("No media found!");
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // A new adapter and grid layout manager are installed on every scan, and item clicks
            // go to ItemViewOpener.
            adapter = new MediaAdapter(getContext(), mediaItems, "GalleryFragment", new ItemViewOpener(GalleryFragment.this));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(adapter);
        }
    }
}
