/*
 * Reads the app's user settings from the private preferences file "pre_key", opened once in the
 * constructor. Each getter returns the stored value or a fixed default: ad blocker on; desktop
 * user agent, Wi-Fi-only downloads, full screen and night mode off; the default web page from a
 * string resource. Nothing here writes the preferences.
 */
package app.video2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.pridadex.allhdvideodownloader.R;

import java.io.File;

public class SettingsManager {
    public Context context;
    /**
     * downloadDir must stay declared above defaultPath, because field initializers run in order
     * and defaultPath is built from it; the result is a VideoDownloader folder inside the public
     * Downloads directory, used when no download_path is stored.
     */
    public File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    public String defaultPath = new File(this.downloadDir, "VideoDownloader").getAbsolutePath();
    public SharedPreferences prefs;

    public SettingsManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("pre_key", Context.MODE_PRIVATE);
    }

    public Boolean isAdBlockerEnabled() {
        return this.prefs.getBoolean("adblocker", true);
    }

    public String getDefaultWebPage() {
        return this.prefs.getString("default_web", this.context.getString(R.string.default_web_page));
    }

    public Boolean isDesktopUserAgent() {
        return this.prefs.getBoolean("desk_ua", false);
    }

    public String getDownloadPath() {
        return this.prefs.getString("download_path", this.defaultPath);
    }

    public Boolean isWifiDownloadOnly() {
        return this.prefs.getBoolean("wifi_download", false);
    }

    public Boolean isFullScreen() {
        return this.prefs.getBoolean("full_screen", false);
    }

    public Boolean isNightMode() {
        return this.prefs.getBoolean("night_mode", false);
    }
}
