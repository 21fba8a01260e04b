/*
 * Click handler for the status grid. It opens ItemViewActivity with the clicked MediaItem under
 * "info" and the given path under "who", started from the fragment so the result returns to it.
 */
package app.pages;

import android.content.Context;
import android.content.Intent;

import app.browser.ui.MediaAdapter;
import app.model.MediaItem;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.ItemViewActivity;

public class StatusItemListener implements MediaAdapter.ItemClickListener {
    public final StatusFragment fragment;

    public StatusItemListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Context context, MediaItem item, String path) {
        // The intent is built from the fragment's context field, which onAttach set.
        Intent intent = new Intent(fragment.context, ItemViewActivity.class);
        intent.putExtra("info", item);
        intent.putExtra("who",path);
        // Request code 667 marks this launch; the fragment's result handler only forwards to super.
        fragment.startActivityForResult(intent,667);
    }
}
