/*
 * Opens the quiz link from the first remote ad config in whatever app handles a VIEW intent for
 * it.
 */
package app.splash.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

/**
 * Opens the quiz page from the remote config in a browser.
 */
public class QurekaBannerClickListener implements View.OnClickListener {
    public final SplashActivity2 activity;

    public QurekaBannerClickListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assumes Splash.adConfigs holds at least one entry; an empty list throws
        // IndexOutOfBoundsException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Splash.adConfigs.get(0).quizUrl));
        activity.startActivity(intent);
    }
}
