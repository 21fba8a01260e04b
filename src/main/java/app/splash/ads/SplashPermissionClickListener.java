/*
 * On API 23 (M) and above, a click moves to the next screen only when checkStoragePermissions
 * returns true, and otherwise does nothing here. Below M, where permissions are granted at
 * install, it moves on directly.
 */
package app.splash.ads;

import android.os.Build;
import android.view.View;

import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

public class SplashPermissionClickListener implements View.OnClickListener {
  public final SplashActivity2 activity;

  public SplashPermissionClickListener(SplashActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if(SplashActivity2.checkStoragePermissions(activity)) {
        SplashActivity2.openNextScreen(activity);
      }
    }
    else {
      SplashActivity2.openNextScreen(activity);
    }
  }
}
