/*
 * Routes the main screen's drawer selections. The drawer is closed first, then the item id picks
 * either a new fragment shown through showPage or another activity started with an Intent. The
 * browser, history/bookmarks and secure folder branches add extras or request a result, and an id
 * that matches no branch does nothing more. Returning true in every case displays the item as the
 * selected one.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.MenuItem;

import app.pages.DownloaderFragment;
import app.pages.GalleryFragment;
import app.pages.HomeFragment;
import app.video2.SettingsManager;

import com.google.android.material.navigation.NavigationView;
import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.HistoryActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SettingsActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.WhatsActivity;
import com.pridadex.allhdvideodownloader.videodownload.locklib.activity.EnterPinActivity;

/**
 * The drawer's items: the pages of the main screen, and the screens it opens.
 */
public class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        activity.drawerLayout.closeDrawers();
        if (id == R.id.nav_home) {
            // Each pick builds a new fragment instance and hands it to showPage.
            activity.showPage(new HomeFragment());
        } else if (id == R.id.nav_downloader) {
            activity.showPage(new DownloaderFragment());
        } else if (id == R.id.nav_gallery) {
            activity.showPage(new GalleryFragment());
        } else if (id == R.id.nav_status) {
            activity.startActivity(new Intent(activity, WhatsActivity.class));
        } else if (id == R.id.nav_trending) {
            activity.startActivity(new Intent(activity, VideoChannelsActivity.class));
        } else if (id == R.id.nav_browser) {
            Intent intent = new Intent(activity, BrowserActivity.class);
            // The browser opens at the default web page read from settings, and the new_tab extra
            // is set to true.
            intent.putExtra("url", new SettingsManager(activity).getDefaultWebPage());
            intent.putExtra("new_tab", true);
            activity.startActivity(intent);
        } else if (id == R.id.nav_history || id == R.id.nav_bookmarks) {
            Intent intent = new Intent(activity, HistoryActivity.class);
            // One HistoryActivity serves both items: the "activity" extra is "history" for
            // nav_history and "bookmarks" for nav_bookmarks, and "main" is set to true.
            intent.putExtra("activity", id == R.id.nav_history ? "history" : "bookmarks");
            intent.putExtra("main", true);
            activity.startActivity(intent);
        } else if (id == R.id.nav_secure) {
            // Started for a result, so the outcome returns to MainActivity's onActivityResult
            // under SECURE_FOLDER_REQUEST.
            activity.startActivityForResult(new Intent(activity, EnterPinActivity.class), MainActivity.SECURE_FOLDER_REQUEST);
        } else if (id == R.id.nav_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
        return true;
    }
}
