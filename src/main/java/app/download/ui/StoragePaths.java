/*
 * The absolute path of a dot-named folder under the external storage root, worked out once when
 * the class loads.
 */
package app.download.ui;

import android.os.Environment;

import java.io.File;

/**
 * Where files moved to the secure folder are kept: a hidden folder that media scanners skip.
 */
public class StoragePaths {
    public static final String downloadDir = new File(Environment.getExternalStorageDirectory(), ".VideoDownloaderSecure").getAbsolutePath();
}
