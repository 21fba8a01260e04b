/*
 * Confirm handler in the settings screen that closes the dialog, removes every WebView cookie and
 * flushes the cookie store, then shows a toast on the fragment's activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SettingsActivity;

public class ClearCookiesListener implements DialogInterface.OnClickListener {

    public final SettingsActivity.SettingsFragment settingsFragment;

    public ClearCookiesListener(SettingsActivity.SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // Passing null as the callback means the result of the removal is not reported back.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            Toast.makeText(this.settingsFragment.getActivity(), "Cleared.",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
