/*
 * Receives the row chosen in the Vimeo quality sheet and turns it into a queued download. The row
 * index is mapped to a quality label and then to the matching VideoInfo. The work is deferred
 * until the host BaseActivity is ready, and the wifi-only setting is checked first. When allowed,
 * it calls the fragment's presenter to enqueue the stream and confirms with a toast. The
 * fragment's settingsManager, presenter and preferences are used here, so they must already be set
 * up by DownloaderFragment.onCreateView.
 */
package app.pages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.video2.SettingsManager;

import app.download.ui.DownloadDialogs;
import app.download.ui.DownloadFileHelper;
import app.vimeo.download.model.VideoInfo;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VimeoResultHandler implements DownloadDialogs.SheetCallback {

    /**
     * These are parallel lists from onVideosLoaded, so links.get(i) is the quality of
     * results.get(i).
     */
    public final List<VideoInfo> results;
    public final ArrayList<String> links;
    public final DownloaderFragment fragment;

    public VimeoResultHandler(DownloaderFragment fragment, ArrayList<String> links, List<VideoInfo> results) {
        this.fragment = fragment;
        this.links = links;
        this.results = results;
    }

    @Override
    public void onItemSelected(String quality) {
        // The sheet reports the row as a decimal string. For example, "1" selects links.get(1),
        // the second label. A non-numeric value throws NumberFormatException here.
        String selectedUrl = links.get(Integer.parseInt(quality));
        // Every result whose quality equals the chosen label schedules its own callback, so
        // streams sharing one label each get enqueued.
        for (VideoInfo info : results) {
            Objects.requireNonNull(info);
            // The stream whose quality the row showed is the one downloaded.
            if (selectedUrl.equals(info.quality)) {
                ((BaseActivity) fragment.getActivity()).whenReady(new BaseActivity.ActivityCallback() {
                    @Override
                    public void onReady() {
                        // With wifi-only enabled and wifi off or not carrying the traffic, a
                        // warning is shown and nothing is enqueued.
                        if (fragment.settingsManager.isWifiDownloadOnly()) {
                            Activity activity = fragment.getActivity();
                            SettingsManager sm = new SettingsManager(activity);
                            boolean isWifiOn = DownloadFileHelper.isOnWifi(activity);
                            if (!isWifiOn) {
                                activity = fragment.getActivity();
                                sm = new SettingsManager(activity);
                                try {
                                    Toast toast = new Toast(activity);
                                    @SuppressLint("ResourceType") View view = activity.getLayoutInflater().inflate(R.layout.toast_item, null);
                                    TextView statusTextView = view.findViewById(R.id.tvTitleToastLayout);
                                    statusTextView.setText("Warning! Please enable wifi or disable 'Download with wifi only' from settings.");
                                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.setView(view);
                                    toast.show();
                                } catch (Exception e) {
                                }
                                return;
                            }
                        }
                        // The file name is the stored video title plus ".mp4", and the thumbnail
                        // is the stored thumbnail value. Both are read from preferences under keys
                        // taken from string resources, and each falls back to "" when nothing is
                        // stored.
                        fragment.presenter.enqueueDownload(
                                info.url, null,
                                fragment.preferences.getString(fragment.getString(R.string.video_title), "") + ".mp4",
                                fragment.preferences.getString(fragment.getString(R.string.video_thumbnail), "")
                        );
                        // The "Downloading..." toast confirms the enqueue call has run. Any
                        // failure to show it is ignored.
                        Activity activity = fragment.getActivity();
                        SettingsManager sm = new SettingsManager(activity);
                        try {
                            Toast toast = new Toast(activity);
                            @SuppressLint("ResourceType") View view = activity.getLayoutInflater().inflate(R.layout.toast_item, null);
                            TextView statusTextView = view.findViewById(R.id.tvTitleToastLayout);
                            statusTextView.setText("Downloading...");
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(view);
                            toast.show();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Closing the sheet without a choice needs no cleanup, since nothing has been scheduled yet.
     */
    @Override
    public void onDismissed() {

    }


}
