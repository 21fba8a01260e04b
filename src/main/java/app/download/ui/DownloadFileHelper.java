package app.download.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import app.video2.SettingsManager;

import com.pridadex.allhdvideodownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Utility class for handling file operations, including saving, downloading,
 * and moving files, as well as triggering media scanning.
 */
public class DownloadFileHelper {

    // Context for the activity
    public Activity activity;
    public SettingsManager helper;

    public DownloadFileHelper(Activity activity) {
        this.activity = activity;
        this.helper = new SettingsManager(activity);
    }


    /**
     * Saves a copy of a file from a source path to the configured download directory.
     * If the file already exists, a message is displayed indicating it has been saved.
     *
     * @param sourcePath The path of the source file to copy from.
     * @param destFileName The name of the file to save in the destination directory.
     */
    public void saveCopy(String sourcePath, String destFileName) {
        File sourceFile;
        File destFile;

        FileChannel source = null;
        FileChannel destination = null;
        boolean saved = false;

        // Obtain the default download directory
        String defaultPath = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "VideoDownloader"
        ).getAbsolutePath();
        // Retrieve the saved path from SharedPreferences or use the default
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pre_key", Context.MODE_PRIVATE);
        // A saved download_path takes priority over Downloads/VideoDownloader.
        String saveLocation = sharedPreferences.getString("download_path", defaultPath);

        // Source file path
        sourceFile = new File(sourcePath);

        // Create the destination directory if it doesn't exist
        File destDir = new File(saveLocation + File.separator);
        // mkdirs creates any missing parent folders. Its result is ignored, so a failure to create
        // them shows up as an exception at the copy step.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // Set the destination file path
        destFile = new File(saveLocation + File.separator + destFileName);

        // Check if the destination file already exists
        if (destFile.exists()) {
            // Show a toast message indicating the file is already saved
            Toast.makeText(activity, "Already Saved", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Open the channel for the source file
                source = new FileInputStream(sourceFile).getChannel();
                try {
                    // Open the channel for the destination file
                    destination = new FileOutputStream(destFile).getChannel();

                    // Transfer data from source to destination
                    destination.transferFrom(source, 0, source.size());
                    saved = true;
                } finally {
                    // Ensure channels are closed properly
                    if (source != null) {
                        source.close();
                    }
                    if (destination != null) {
                        destination.close();
                    }
                    // Trigger a media scan to make the file visible in the device's media gallery
                    scanMedia(destFile.getAbsolutePath());

                    // Show a toast message indicating that the file has been saved, once the copy
                    // went through
                    new SettingsManager(activity);
                    if (saved) {
                        try {
                            // Inflate custom layout for toast message
                            View toastView = activity.getLayoutInflater()
                                    .inflate(
                                            R.layout.toast_item,
                                            null
                                    );

                            // Set the toast title text
                            TextView title = toastView.findViewById(R.id.tvTitleToastLayout);
                            title.setText("Saved");

                            // Configure and show the toast message
                            Toast toast = new Toast(activity);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(toastView);
                            toast.show();
                        }
                        catch (Exception e) {}
                    }
                }
            } catch (Throwable e) {
                // A failed copy leaves no partial file that a later try would take as saved
                destFile.delete();
            }
        }
    }


    /**
     * Whether wifi is on and carries the traffic, as the wifi-only setting asks.
     */
    public static boolean isOnWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return wifiManager.isWifiEnabled() && network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Initiates a file download using the provided URL and file name.
     * Handles Wi-Fi and permission checks before triggering the download.
     *
     * @param url The URL of the file to download.
     * @param fileName The name to assign to the downloaded file.
     */
    public void downloadVideo(String url, String fileName) {
        // Check if Wi-Fi-only download is enabled
        if (helper.isWifiDownloadOnly()) {
            // Verify if Wi-Fi is enabled and carries the traffic; if not, show a warning message
            new SettingsManager(activity);
            {
                boolean isWifiEnabled = isOnWifi(activity);

                if (!isWifiEnabled) {
                    new SettingsManager(activity);
                    try {
                        View view = activity.getLayoutInflater().inflate(R.layout.toast_item, null);

                        TextView title = view.findViewById(R.id.tvTitleToastLayout);
                        title.setText("Warning! Please enable wifi or disable 'Download with wifi only' from settings.");

                        Toast toast = new Toast(activity);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(view);
                        toast.show(); // Display the warning message
                        return; // Exit the method
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }

        // Check for necessary storage permission
        int storage;
        // Below API 23, permissions are granted at install time, so storage is treated as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            storage = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        } else {
            storage = 1;
        }

        if (storage == 0) {
            Toast.makeText(activity, "Please allow storage permission.", Toast.LENGTH_SHORT).show();
        } else {
            File directory = null;

            // Create the target directory if it doesn't exist
            directory = new File(helper.getDownloadPath());
            try {
                if (!directory.exists()) {
                    // mkdir creates only the last folder, so this fails silently if a parent
                    // folder is missing.
                    directory.mkdir();
                }
            } catch (Exception e) {
                e.getMessage();
            }

            // Determine the file name if not provided
            String fileNameToSave = fileName;
            // With no name given, one is guessed from the URL, for example "video.mp4" from
            // ".../video.mp4".
            if (fileNameToSave == null) {
                fileNameToSave = URLUtil.guessFileName(url, null, null);
            }

            try {
                // Set up the DownloadManager request
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Set the file destination in the download folder
                request.setDestinationUri(Uri.fromFile(new File(directory, fileNameToSave)));

                // Add cookies to the request headers
                String cookies = CookieManager.getInstance().getCookie(url);
                // Forwards WebView cookies so that downloads requiring a logged-in session still
                // succeed.
                if (cookies != null) {
                    request.addRequestHeader("Cookie", cookies);
                }

                // Enqueue the download request
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);

                // Show a toast indicating that the download has started
                new SettingsManager(activity);
                {
                    try {
                        View view = activity.getLayoutInflater().inflate(R.layout.toast_item, null);

                        TextView title = view.findViewById(R.id.tvTitleToastLayout);
                        title.setText("Downloading...");

                        Toast toast = new Toast(activity);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(view);
                        toast.show(); // Display the download started message
                    } catch (Exception e) {
                    }
                }
            } catch (IllegalArgumentException e) {
                // Handle invalid URL by showing an alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Can't Download URL")
                        .setMessage(url)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        }
    }

    /**
     * Moves a file from a source file to a destination directory.
     * If the destination directory does not exist, it is created.
     * After the file is moved, it triggers a media scan for both files.
     *
     * @param src The source file to be moved.
     * @param destDir The destination directory where the file will be moved to.
     */
    public void moveFile(File src, File destDir) {
        // Check if the destination directory exists, and if not, create it
        if (!destDir.exists()) {
            destDir.mkdirs(); // Create directories if they don't exist
        }

        // Define the destination file path, combining the destination directory and source file name
        File dst = new File(destDir.getAbsolutePath() + File.separator + src.getName());
        FileChannel source = null;
        FileChannel destination = null;

        try {
            // Open an input stream for the source file and get its channel
            source = new FileInputStream(src).getChannel();
            try {
                // Open an output stream for the destination file and get its channel
                destination = new FileOutputStream(dst).getChannel();

                // Transfer data from the source channel to the destination channel
                destination.transferFrom(source, 0, source.size());

                // Delete the source file after the transfer is complete
                src.delete();
            } finally {
                // Close the channels to release the file resources
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }

                // Trigger a media scan for both the source and destination files to update the media gallery
                scanMedia(src.getAbsolutePath());
                scanMedia(dst.getAbsolutePath());
            }
        } catch (Throwable e) {
            // Move failures are ignored
        }
    }
    /**
     * Triggers a media scan for the specified file path to make it available in the device's media gallery.
     *
     * @param path The file path to scan.
     */
    public final void scanMedia(String path) {
        try {
            // Use MediaScannerConnection to scan the file and make it visible in the media gallery
            MediaScannerConnection.scanFile(activity,
                    new String[]{path},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                            // No specific action required here
                        }
                    });
        } catch (Exception e) {
        }
    }

}
