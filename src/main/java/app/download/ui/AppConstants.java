/*
 * Holds the status folder path under the external storage root. The three constants are the same
 * string, built once when the class loads.
 */
package app.download.ui;

import android.os.Environment;

/**
 * Shared values of the status lists. A status list is tagged with its folder, and the viewer is
 * told it comes from there, so the tag, the viewer's source and the folder are one value.
 */
public class AppConstants {
    public static final String statusPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
    public static final String STATUS_TAG = statusPath;
    public static final String WHO_DOWNLOAD = statusPath;
}
