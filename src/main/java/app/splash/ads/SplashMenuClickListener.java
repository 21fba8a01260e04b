/*
 * On each click builds a new PopupMenu anchored to the clicked view, routes item clicks to the
 * SplashActivity2 itself, inflates R.menu.popup_menu and shows it. The listener and items are in
 * place before show().
 */
package app.splash.ads;

import android.view.View;
import android.widget.PopupMenu;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

public final class SplashMenuClickListener implements View.OnClickListener {
  
    public final SplashActivity2 activity;

    public SplashMenuClickListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu mPopupMenu = new PopupMenu(activity, v);
        mPopupMenu.setOnMenuItemClickListener(activity);
        mPopupMenu.inflate(R.menu.popup_menu);
        mPopupMenu.show();
    }
}
