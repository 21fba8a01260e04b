/*
 * Handles the completion of a configuration fetch task and decides how fetchTask.splash leaves the
 * screen. On success it may activate the fetched values, then reads keys through remoteConfig.a()
 * and packs ten of them into an AdSettings appended to the static Splash.adConfigs. It then
 * branches on the splashAdType of the first list entry. "appopen", "admob" and "fb" start an ad
 * load whose callbacks later open SplashActivity2, while "off", any other value and a failed task
 * open it at once and finish the splash. Ad objects and callbacks are stored on fetchTask.splash,
 * where the listeners read them back.
 */
package app.splash.ads;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

import java.util.Date;

public class SplashConfigCompleteListener implements OnCompleteListener<Void> {
    public final Splash.ConfigFetchTask fetchTask;
    public final c.e.d.p.d_2 remoteConfig;

    public SplashConfigCompleteListener(Splash.ConfigFetchTask fetchTask, c.e.d.p.d_2 remoteConfig) {
        this.fetchTask = fetchTask;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Intent intent;
        if (task.isSuccessful()) {

            // When fetched is null nothing is activated, but the key reads below still go ahead.
            c.e.d.p.n.f_2 fetched = remoteConfig.c.c();
            // Fetched values are activated only when there is no active config or its fetch time
            // differs from the fetched one. Field e is written under the lock before e() is called.
            if (fetched != null) {
                c.e.d.p.n.f_2 activated = remoteConfig.d.c();
                if (!(activated != null && fetched.d.equals(activated.d))) {
                    c.e.d.p.n.e_2 activatedCache = remoteConfig.d;
                    synchronized (activatedCache) {
                        activatedCache.e = Tasks.forResult(fetched);
                    }
                    // onSuccessTask runs c.e.d.p.a_2 on the executor remoteConfig.b only if the
                    // e() task succeeds; this method does not wait for it, so the reads below
                    // start right away.
                    activatedCache.e(fetched, false).onSuccessTask(remoteConfig.b, new c.e.d.p.a_2(remoteConfig));
                }
            }

            // Every key is read, but only the ten results kept in local variables reach
            // AdSettings; the other return values are discarded.
            remoteConfig.a("admob_appid");
            String splashInter = remoteConfig.a("admob_splash_interid");
            String startInter = remoteConfig.a("admob_interid");
            String start_native = remoteConfig.a("admob_nativeid");
            remoteConfig.a("admob_bannerid");
            remoteConfig.a("admob_rewardedvideoid");
            String app_open_id = remoteConfig.a("appopenad_id");
            String is_enable_app_open = remoteConfig.a("check_appopenad");
            String apiUrl = remoteConfig.a("qureka_url");
            remoteConfig.a("check_qureka_btn");
            remoteConfig.a("check_ad_banner");
            String is_enable_native = remoteConfig.a("check_ad_native");
            String is_enable_splash = remoteConfig.a("chaeck_ad_splash");
            String is_enable_start_inter = remoteConfig.a("check_ad_start_inter");
            remoteConfig.a("check_ad_myvideo_inter");
            remoteConfig.a("check_ad_create_inter");
            remoteConfig.a("check_ad_save_inter");
            remoteConfig.a("check_ad_home_inter");
            String fb_start_inter = remoteConfig.a("fb_inter1");
            remoteConfig.a("fb_inter2");
            remoteConfig.a("fb_inter3");
            remoteConfig.a("fb_inter4");
            remoteConfig.a("fb_inter5");
            remoteConfig.a("fb_native_banner1");
            remoteConfig.a("fb_native_banner2");
            remoteConfig.a("fb_banner1");
            remoteConfig.a("fb_banner2");
            remoteConfig.a("fb_banner3");
            remoteConfig.a("fb_banner4");
            remoteConfig.a("fb_banner5");
            // Grows once per successful completion; a failed task leaves it unchanged.
            Splash.fetchCount++;

            AdSettings settings = new AdSettings();
            settings.splashInterId = splashInter;
            settings.interstitialAdUnitId = startInter;
            settings.nativeAdUnitId = start_native;
            settings.appOpenStatus = is_enable_app_open;
            settings.appOpenId = app_open_id;
            settings.quizUrl = apiUrl;
            // primaryNetwork takes check_ad_native and secondaryNetwork takes
            // check_ad_start_inter, so code reading those fields gets these keys' values.
            settings.primaryNetwork = is_enable_native;
            settings.splashAdType = is_enable_splash;
            settings.secondaryNetwork = is_enable_start_inter;
            settings.fbInterId = fb_start_inter;
            // The list is only appended to here and never cleared, so after two successful
            // completions it holds two entries.
            Splash.adConfigs.add(settings);

            Log.e("hbhbhb", "onComplete: " + is_enable_splash);
            // Every branch reads entry 0, the first settings ever added, not the one just built;
            // the value logged above can therefore differ from the one tested.
            if (Splash.adConfigs.get(0).splashAdType.equals("appopen")) {
                // a loaded app-open ad is reused for at most four hours
                if (!(fetchTask.splash.appOpenAd != null && new Date().getTime() - fetchTask.splash.loadTime < 14400000L)) {
                    // Reached when no ad is stored or the stored one is at least 14,400,000 ms (4
                    // × 60 × 60 × 1000) old. An ad loaded three hours ago gives 10,800,000 ms,
                    // skips this block, and nothing in this method opens the next screen. Both
                    // callbacks are created before the load because SplashAppOpenCallback.b()
                    // attaches fullScreenCallback to the loaded ad.
                    fetchTask.splash.fullScreenCallback = new SplashFullScreenCallback(fetchTask.splash);
                    fetchTask.splash.appOpenLoadCallback = new SplashAppOpenCallback(fetchTask.splash);
                    String appOpenId = Splash.adConfigs.get(0).appOpenId;
                    c.e.b.b.a.f_2.a_2 builder = new c.e.b.b.a.f_2.a_2();
                    c.e.b.b.a.f_2 request = new c.e.b.b.a.f_2(builder);
                    // The result arrives in appOpenLoadCallback, and navigation happens from there.
                    c.e.b.b.a.v.a_2.a(fetchTask.splash, appOpenId, request, 1, fetchTask.splash.appOpenLoadCallback);
                }

            } else if (Splash.adConfigs.get(0).splashAdType.equals("admob")) {
                Log.e("hdhdhd", "onComplete: " + is_enable_splash);
                // The ad id and then SplashAdListener are set before b(request). Any exception in
                // this block is caught and ignored, and then no navigation starts from this
                // method.
                fetchTask.splash.admobInterstitial = new c.e.b.b.a.n(fetchTask.splash);
                try {
                    fetchTask.splash.admobInterstitial.d(Splash.adConfigs.get(0).splashInterId);
                    fetchTask.splash.admobInterstitial.c(new SplashAdListener(fetchTask.splash));
                    c.e.b.b.a.f_2.a_2 builder = new c.e.b.b.a.f_2.a_2();
                    builder.a.d.add("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
                    c.e.b.b.a.f_2 request = new c.e.b.b.a.f_2(builder);
                    fetchTask.splash.admobInterstitial.b(request);
                } catch (Exception e) {
                }
            } else if (Splash.adConfigs.get(0).splashAdType.equals("fb")) {
                fetchTask.splash.interstitialAd = new InterstitialAd(fetchTask.splash, Splash.adConfigs.get(0).fbInterId);
                fetchTask.splash.interstitialAd.loadAd();
                // Only this loadAd call passes SplashInterstitialListener, whose callbacks show
                // the ad and later open SplashActivity2; exceptions here are ignored.
                try {
                    SplashInterstitialListener interstitialAdListener = new SplashInterstitialListener(fetchTask.splash);
                    InterstitialAd ad = fetchTask.splash.interstitialAd;
                    ad.loadAd(ad
                            .buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
                } catch (Exception e) {
                }

            } else if (Splash.adConfigs.get(0).splashAdType.equals("off")) {
                intent = new Intent(fetchTask.splash, SplashActivity2.class);
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition, and finishing afterwards
                // removes the splash from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                fetchTask.splash.startActivity(intent);
                fetchTask.splash.finish();

            } else {
                // Any value other than the four checked strings, for example "none", takes this
                // path and behaves exactly like "off".
                intent = new Intent(fetchTask.splash, SplashActivity2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                fetchTask.splash.startActivity(intent);
                fetchTask.splash.finish();

            }

        } else {
            // When the task failed, no config is read and the splash moves on with no ad.
            intent = new Intent(fetchTask.splash, SplashActivity2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            fetchTask.splash.startActivity(intent);
            fetchTask.splash.finish();
        }
    }
}
