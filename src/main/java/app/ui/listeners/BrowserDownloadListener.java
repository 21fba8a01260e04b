/*
 * Turns a download that the WebView starts into a system DownloadManager request saved in the
 * public Downloads folder, then shows a custom centred toast. The file name comes from
 * URLUtil.guessFileName, which uses the Content-Disposition header and MIME type when they help
 * and the URL's last path segment otherwise.
 */
package app.ui.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import app.video2.SettingsManager;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserDownloadListener implements DownloadListener {

    public final BrowserActivity activity;

    public BrowserDownloadListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        request.allowScanningByMediaScanner();
        // The notification stays during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // After this the request is enqueued with the system DownloadManager, which runs it
        // outside this activity.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, guessFileName);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        new SettingsManager(activity);
        // A failure while building the toast is caught here, so it cannot undo the download, which
        // is already enqueued.
        try {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View toastView = layoutInflater.inflate(R.layout.toast_item, null);
            ((TextView) toastView.findViewById(R.id.tvTitleToastLayout)).setText("Downloading File...");
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastView);
            toast.show();
        } catch (Exception e) {
        }
    }
}
