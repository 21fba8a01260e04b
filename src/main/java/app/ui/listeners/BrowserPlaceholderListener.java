package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

import java.util.List;

public class BrowserPlaceholderListener implements DialogInterface.OnClickListener {

    /**
     * Reads the shared suggestion list and returns; the dialog is left as it is.
     */
    public void onClick(DialogInterface dialog, int which) {
        List<?> search_suggestions = BrowserActivity.searchSuggestions;
        return;
    }
}
