/*
 * Handles a pick from the download sheet. The position string indexes items to get a quality
 * label, and each VideoInfo in entries with that quality has a callback passed to the activity's
 * whenReady. Inside that callback the wifi-only setting can stop the download with a warning
 * toast. Otherwise the video's URL is queued on the activity's VideoDownloader under a name built
 * from the video title saved in prefs, along with the saved thumbnail, and a "Download Started..."
 * toast follows. items and entries are raw lists, cast to String and VideoInfo as they are read.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.download.ui.DownloadDialogs;
import app.download.ui.DownloadFileHelper;
import app.video2.SettingsManager;
import app.vimeo.download.manager.VideoDownloader;
import app.vimeo.download.model.VideoInfo;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BaseActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadSelectionListener implements DownloadDialogs.SheetCallback {

    public final BrowserActivity activity;
    /**
     * VideoInfo objects whose quality is compared with the chosen label.
     */
    public final List entries;
    /**
     * Quality labels shown in the sheet, indexed by the selected position.
     */
    public final ArrayList items;

    public DownloadSelectionListener(BrowserActivity activity, ArrayList itemList,
                                     List entryList) {
        this.activity = activity;
        this.items = itemList;
        this.entries = entryList;
    }

    public void onDismissed() {
    }

    public void onItemSelected(String position) {
        // position arrives as text and is parsed as an index; e.g. "2" reads the third label. Text
        // that is not an integer throws NumberFormatException, and an index outside items throws
        // IndexOutOfBoundsException.
        String selected = (String) this.items.get(Integer.parseInt(position));
        for (VideoInfo videoInfo : (List<VideoInfo>) this.entries) {
            Objects.requireNonNull(videoInfo);
            // The stream whose quality the row showed is the one downloaded.
            if (selected.equals(videoInfo.quality)) {
                // One callback is passed per matching entry, and each captures that entry's
                // videoInfo.
                this.activity.whenReady(new BaseActivity.ActivityCallback() {
                    public void onReady() {
                        // With the wifi-only setting on and wifi off or not carrying the traffic,
                        // nothing is enqueued; a warning toast is shown and the callback returns.
                        if (activity.settings.isWifiDownloadOnly()) {
                            new SettingsManager(activity);
                            if (!DownloadFileHelper.isOnWifi(activity)) {
                                new SettingsManager(activity);
                                try {
                                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                                    View toastView = layoutInflater.inflate(R.layout.toast_item, null);
                                    ((TextView) toastView.findViewById(R.id.tvTitleToastLayout)).setText("Warning! Please enable wifi or disable 'Download with wifi only' from settings.");
                                    Toast toast = new Toast(activity);
                                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.setView(toastView);
                                    toast.show();
                                    return;
                                } catch (Exception e) {
                                    return;
                                }
                            }
                        }
                        final VideoDownloader downloader = activity.videoDownloader;
                        String downloadPath = activity.settings.getDownloadPath();
                        Objects.requireNonNull(videoInfo);
                        // The file name is the stored title with ".mp4" appended; e.g. a stored
                        // title "clip" gives "clip.mp4".
                        StringBuilder sb = new StringBuilder();
                        sb.append(activity.prefs.getString(activity.getString(R.string.video_title), ""));
                        sb.append(".mp4");
                        String fileName = sb.toString();
                        downloader.enqueueDownload(videoInfo.url, null, fileName, activity.prefs.getString(activity.getString(R.string.video_thumbnail), ""));
                        new SettingsManager(activity);
                        // A failure while inflating or showing the toast is caught; the download
                        // is already queued by this point.
                        try {
                            LayoutInflater layoutInflater = activity.getLayoutInflater();
                            View toastView = layoutInflater.inflate(R.layout.toast_item, null);
                            ((TextView) toastView.findViewById(R.id.tvTitleToastLayout)).setText("Download Started...");
                            Toast toast = new Toast(activity);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(toastView);
                            toast.show();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }
}
