/*
 * Opens a tapped gallery item in ItemViewActivity. The MediaItem and the caller's tag are sent as
 * extras, and the activity is started from the gallery fragment so any result returns to that
 * fragment.
 */
package app.pages;

import android.content.Context;
import android.content.Intent;

import app.model.MediaItem;
import app.browser.ui.MediaAdapter;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.ItemViewActivity;

public class ItemViewOpener implements MediaAdapter.ItemClickListener {

    public final GalleryFragment gallery;

    public ItemViewOpener(GalleryFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(Context mContext, MediaItem mediaItem, String from) {
        Intent intent = new Intent(gallery.getContext(), ItemViewActivity.class);
        intent.putExtra("info", mediaItem);
        // The tag passed in from the adapter, "GalleryFragment" for items built by ScanTask, is
        // forwarded unchanged.
        intent.putExtra("who", from);
        // 445 is the request code for the result; GalleryFragment.onActivityResult only passes it to super.
        gallery.startActivityForResult(intent, 445);
    }
}
