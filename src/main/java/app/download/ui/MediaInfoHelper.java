package app.download.ui;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.webkit.MimeTypeMap;

import com.pridadex.allhdvideodownloader.R;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class MediaInfoHelper {

    public static MediaInfoHelper instance;

    public boolean initialized = false;

    public Set<String> paths = new HashSet<>();

    /**
     * Converts a file size in bytes to a human-readable string with appropriate units (B, KiB, MiB, GiB).
     *
     * @param size The file size in bytes.
     * @param context The context to access string resources.
     *
     * @return A formatted string representing the file size in the appropriate unit.
     */
    public static String formatFileSize(long size, Context context) {
        // Return an empty string if the context is null
        if (context == null) {
            return "";
        }

        // If the size is less than 1 KiB, format it in bytes (B)
        if (size < 1024L) {
            String format = context.getString(R.string.app_size_b);
            // Format the string with the byte size
            return String.format(format, (double) size);
        }

        // If the size is less than 1 MiB (but greater than or equal to 1 KiB), format it in KiB
        if ((double) size < Math.pow(1024.0D, 2.0D)) {
            String format = context.getString(R.string.app_size_kib);
            // Format the string with the size in KiB
            return String.format(format, (double) size / 1024.0D);
        }

        // If the size is less than 1 GiB (but greater than or equal to 1 MiB), format it in MiB
        if ((double) size < Math.pow(1024.0D, 3.0D)) {
            String format = context.getString(R.string.app_size_mib);
            // Format the string with the size in MiB
            return String.format(format, (double) size / Math.pow(1024.0D, 2.0D));
        } else {
            // For sizes greater than or equal to 1 GiB, format it in GiB
            String format = context.getString(R.string.app_size_gib);
            // Format the string with the size in GiB
            return String.format(format, (double) size / Math.pow(1024.0D, 3.0D));
        }
    }

    /**
     * Singleton instance of MediaInfoHelper.
     */
    public static MediaInfoHelper getInstance() {
        // Lazily created without synchronization, so concurrent first calls could create two
        // instances.
        if (instance == null) {
            instance = new MediaInfoHelper();
        }
        return instance;
    }

    /**
     * Determines the MIME type of a file based on its extension.
     *
     * @param file The file whose MIME type is to be determined.
     * @return The MIME type of the file as a string.
     */
    public static String getMimeType(File file) {
        // Convert the file path to a Uri
        Uri uri = Uri.fromFile(file);

        // Return the MIME type based on the file's extension
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }

    /**
     * Formats a timestamp into a relative time string (e.g., "2 hours ago").
     *
     * @param time The timestamp to be formatted.
     * @return The relative time string.
     */
    public static String formatRelativeTime(long time) {
        // Get the current time
        long now = System.currentTimeMillis();

        // Return the relative time as a formatted string
        return DateUtils.getRelativeTimeSpanString(time, now, 60000L).toString();
    }
}
