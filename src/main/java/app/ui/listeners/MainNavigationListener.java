package app.ui.listeners;

import com.google.android.material.navigation.NavigationView;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

/**
 * Keeps a reference to the main activity and declares no methods of its own.
 */
public class MainNavigationListener implements NavigationView.a_2 {

    public final MainActivity activity;

    public MainNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
