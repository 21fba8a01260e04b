/*
 * Bundles what downloads need: the Context, the system DownloadManager looked up from it at
 * construction, and the SharedPreferences that VideoInfoFetcher writes to.
 */
package app.vimeo.download.task;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;

public class DownloadHelper {

    public Context context;
    public DownloadManager downloadManager;
    public SharedPreferences preferences;

    public DownloadHelper(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
