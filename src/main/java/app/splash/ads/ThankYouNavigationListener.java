/*
 * Callback tied to a ThankYouActivity: p() opens SplashActivity2 and then calls the activity's
 * addTestDevice(), while v() and A() do nothing. The ThankYouActivity is not finished, so it stays
 * on the back stack under SplashActivity2.
 */
package app.splash.ads;

import android.content.Intent;

import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;
import com.pridadex.allhdvideodownloader.splashdata.ThankYouActivity;

public class ThankYouNavigationListener extends c.e.b.b.a.c_2 {
  
  public final ThankYouActivity activity;

  public ThankYouNavigationListener(ThankYouActivity activity) {
    this.activity = activity;
  }

  @Override
  public void p() {
    Intent intent = new Intent(activity, SplashActivity2.class);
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
