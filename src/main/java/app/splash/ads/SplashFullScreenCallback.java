package app.splash.ads;

import android.content.Intent;
import android.util.Log;

import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

/**
 * Set as fullScreenCallback on the app-open ad. a() opens SplashActivity2 without finishing the
 * splash, and c() only logs.
 */
public class SplashFullScreenCallback extends c.e.b.b.a.m_2 {
    public final Splash activity;

    public SplashFullScreenCallback(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startActivity(new Intent(activity, SplashActivity2.class));
    }

    @Override
    public void c() {
        Log.e("TAG", "onAdDismissedFullScreenContent:====> show " );
    }
}
