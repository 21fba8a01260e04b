/*
 * Callback tied to a SplashActivity2: p() opens MainActivity and then calls the activity's
 * addTestDevice(), while v() and A() do nothing. The activity is not finished, so it stays below
 * MainActivity on the back stack.
 */
package app.splash.ads;

import android.content.Intent;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

public class MainNavigationAdListener extends c.e.b.b.a.c_2 {
  
  public final SplashActivity2 activity;

  public MainNavigationAdListener(SplashActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void p() {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
    activity.addTestDevice();
  }

  @Override
  public void v(c.e.b.b.a.o loadAdError) {
    // Code to be executed when an ad request fails.
  }

  @Override
  public void A() {

  }


}
