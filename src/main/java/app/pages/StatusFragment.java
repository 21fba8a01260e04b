/*
 * Lists WhatsApp status files of one media kind in a two-column grid. onAttach stores the context,
 * and onCreateView finds the views, sets the status folder under external storage and reads the
 * media kind from the arguments. Each onResume checks that WhatsApp has a launch intent and, if
 * so, runs LoadStatusesTask. That task scans the folder off the main thread, then on the main
 * thread stores the result in statuses and sets a new MediaAdapter whose clicks go to
 * StatusItemListener. When WhatsApp is missing or no file matches, emptyText shows a message
 * instead.
 */
package app.pages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.MediaAdapter;
import app.download.ui.MediaInfoHelper;
import app.model.MediaItem;

import com.pridadex.allhdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

public class StatusFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Replaced as a whole by each finished LoadStatusesTask and null until the first scan
     * completes.
     */
    public ArrayList<MediaItem> statuses;
    public String statusPath = "";
    /**
     * Expected to be "pic" or "video", compared ignoring case; any other value, including this
     * empty default, makes the scan skip every file.
     */
    public String mediaType = "";
    /**
     * Set in onAttach and returned by getContext(); the task and StatusItemListener read this
     * field directly.
     */
    public Context context;
    public TextView emptyText;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Returns the context captured in onAttach instead of the Fragment's own lookup.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_whats_status, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);
        emptyText = v.findViewById(R.id.txtNoStatus);
        final File mainDir = Environment
                .getExternalStorageDirectory();
        // The only folder scanned; files in its subfolders are not listed.
        statusPath = mainDir+"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";

        // The media kind is read from "args_arg2" only when the arguments hold the key
        // "args_arg1"; without that key mediaType stays "" and the list ends up empty.
        if (getArguments() != null &&
                getArguments().containsKey("args_arg1")) {
            mediaType =  getArguments().getString("args_arg2");
        }

        return v;
    }

    // load statuses from storage through background task
    @Override
    public void onResume() {
        super.onResume();
        boolean isWhatsAppInstalled = false;
        try {
            // WhatsApp counts as installed when the package manager has a launch intent for its
            // package; any exception while asking counts as not installed.
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.whatsapp");
            if (intent != null) {
                isWhatsAppInstalled = true;
            } else {
                isWhatsAppInstalled = false;
            }
        } catch (Exception e) {
            isWhatsAppInstalled = false;
        }
        // Runs on every resume, so returning to the fragment rescans the folder and rebuilds the
        // adapter.
        if (isWhatsAppInstalled){
            emptyText.setVisibility(View.GONE);
            new LoadStatusesTask().execute();
        }
        else{
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("WhatsApp is not installed on your mobile phone.");
        }
    }

    /**
     * Reads the outer statusPath, mediaType and context; views are touched only in onPostExecute,
     * which runs on the main thread.
     */
    public class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created fresh in each doInBackground and handed to the fragment in onPostExecute.
         */
        public ArrayList<MediaItem> loaded;

        @Override
        public Void doInBackground(Void... voids) {
            File folder = new File(statusPath);
            loaded = new ArrayList<>();

            // listFiles returns null when the folder is missing or unreadable; loaded then stays
            // empty and the no-status message is shown.
            File[] listFile = folder.listFiles();
            if (listFile != null) {
                for (File file : listFile) {
                    if (file.isDirectory()) {
                        continue;
                    }
                    MediaItem item = new MediaItem();
                    // The extension comes from the file's URI; for example, photo.JPG gives JPG,
                    // which the case-insensitive checks below accept as jpg.
                    String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                    // .nomedia marker files are dropped before the type filter.
                    if (ext.equalsIgnoreCase("nomedia"))
                        continue;
                    // Files that are not jpg, png or gif hit continue, so only accepted files
                    // reach loaded.add.
                    if (mediaType.equalsIgnoreCase("pic")) {
                        if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("gif")) {
                            item.title = file.getName();
                            MediaInfoHelper.formatRelativeTime(file.lastModified());
                            item.mimeType = MediaInfoHelper.getMimeType(file);
                            item.path = file.getAbsolutePath();
                            item.size = MediaInfoHelper.formatFileSize(file.length(), context);
                            item.url = statusPath + File.separator + file.getName();
                        } else {
                            continue;
                        }
                    }
                    else if (mediaType.equalsIgnoreCase("video")) {
                        if (ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mkv")  || ext.equalsIgnoreCase("3gp")  || ext.equalsIgnoreCase("avi")) {
                            item.title = file.getName();
                            MediaInfoHelper.formatRelativeTime(file.lastModified());
                            item.mimeType = MediaInfoHelper.getMimeType(file);
                            item.path = file.getAbsolutePath();
                            item.size = MediaInfoHelper.formatFileSize(file.length(), context);
                            item.url = statusPath + File.separator + file.getName();
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    loaded.add(item);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Assigned on the main thread, so statuses never changes while the adapter is being
            // built.
            statuses = loaded;
            // An empty scan shows the message but still installs an adapter over the empty list.
            if (statuses.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No status available or get help.");
            } else {
                emptyText.setVisibility(View.GONE);
            }
            // Each run sets a new two-column layout manager and adapter, replacing the previous
            // ones.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            MediaAdapter adapter = new MediaAdapter(context, statuses,statusPath, new StatusItemListener(StatusFragment.this));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The lifecycle calls onAttach before onCreateView and onResume, so the context is set before
     * the task or the install check use it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }
}
