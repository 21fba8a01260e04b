/*
 * LinkCallback for the video channels screen. Each of its three results first dismisses the
 * activity's progress display. An error appears in a custom centered toast. A video URL is
 * downloaded under a timestamped .mp4 name, and a message is downloaded under a timestamped .jpg
 * name, both through DownloadFileHelper.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity;

import app.api.LinkCallback;
import app.download.ui.DownloadFileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoChannelsDownloadCallback implements LinkCallback {
    public final VideoChannelsActivity activity;

    public VideoChannelsDownloadCallback(VideoChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(String error) {
        // The progress display is dismissed first, so it closes even if the toast cannot be shown.
        this.activity.dismissProgress();

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File videoDownloaderDir = new File(downloadsDir, "VideoDownloader");
        videoDownloaderDir.getAbsolutePath();

        activity.getSharedPreferences("pre_key", Context.MODE_PRIVATE);
        try {
            // toast showing
            View layout = activity.getLayoutInflater().inflate(R.layout.toast_item, null);
            TextView text = layout.findViewById(R.id.tvTitleToastLayout);
            text.setText(error);
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showVideoUrl(String videoUrl) {
        this.activity.dismissProgress();
        // "HH" is the 24-hour field, so 09:05:07 and 21:05:07 on the same day give "-09-05-07"
        // and "-21-05-07".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String filename = "Video - " + dateFormat.format(new Date()) + ".mp4";
        // A new helper bound to the activity is made for each download.
        DownloadFileHelper helper = new DownloadFileHelper(this.activity);
        helper.downloadVideo(videoUrl, filename);
    }

    @Override
    public void showMessage(String message) {
        this.activity.dismissProgress();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // The message is downloaded as a URL and saved with a .jpg name, using the same 24-hour
        // stamp.
        String filename = "Image - " + dateFormat.format(new Date()) + ".jpg";
        DownloadFileHelper helper = new DownloadFileHelper(this.activity);
        helper.downloadVideo(message, filename);
    }
}
