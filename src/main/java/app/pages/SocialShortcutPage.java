/*
 * A c_2 subclass whose p() opens a site chosen by the static SitesFragment.siteIndex. Indexes 0
 * and 1 open BrowserActivity at fixed addresses, 2 opens it at the address saved under
 * "default_web" in the "pre_key" preferences, and 3 starts WhatsActivity. After any activity is
 * started, the fragment's requestAd() is called. The overrides v and A have empty bodies.
 */
package app.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import c.e.b.b.a.c_2;
import c.e.b.b.a.o;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.WhatsActivity;


public class SocialShortcutPage extends c_2 {
    /**
     * Supplies the context for each intent and starts them, so it must be attached whenever p()
     * matches an index.
     */
    public final SitesFragment fragment;

    public SocialShortcutPage(SitesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void p() {
        Intent intent = null;
        String url = null;
        // siteIndex is read when p() runs, not when this object is built; any value outside 0 to 3
        // leaves intent null, so nothing starts and requestAd is not called.
        if (SitesFragment.siteIndex == 0) {
            intent = new Intent(fragment.getContext(), BrowserActivity.class);
            url = "https://www.instagram.com/";
        } else if (SitesFragment.siteIndex == 1) {
            intent = new Intent(fragment.getContext(), BrowserActivity.class);
            url = "https://m.facebook.com/";
        } else if (SitesFragment.siteIndex == 3) {
            // WhatsActivity takes none of the url extras, so this branch returns before the shared
            // block below.
            fragment.startActivity(new Intent(fragment.getContext(), WhatsActivity.class));
            fragment.requestAd();
            return;
        } else if (SitesFragment.siteIndex == 2) {
            intent = new Intent(fragment.getContext(), BrowserActivity.class);
            Context context = fragment.getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("pre_key", Context.MODE_PRIVATE);
            // Falls back to the default_web_page string resource when no default_web value has
            // been saved.
            url = sharedPreferences.getString("default_web", context.getString(R.string.default_web_page));
        }
        // Only the three BrowserActivity branches reach here with an intent; they share the url,
        // new_tab and private extras.
        if (intent != null) {
            intent.putExtra("url", url);
            intent.putExtra("new_tab", false);
            intent.putExtra("private", false);
            fragment.startActivity(intent);
            fragment.requestAd();
        }
    }

    @Override
    public void v(o adError) {

    }

    @Override
    public void A() {

    }
}
