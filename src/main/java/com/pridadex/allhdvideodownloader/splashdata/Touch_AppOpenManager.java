package com.pridadex.allhdvideodownloader.splashdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c.e.b.b.a.f_2;
import c.e.b.b.a.m_2;
import c.e.b.b.a.o;
import c.e.b.b.a.v.a_2;

import app.splash.ads.AdsApplication;

import java.util.Date;

/**
 * Keeps at most one loaded ad and tracks the foreground activity through lifecycle callbacks, so
 * the ad is shown over whatever screen is current.
 */
public class Touch_AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public final AdsApplication application;
    public Activity currentActivity;

    /**
     * Static, so it is shared by every instance. It turns true only when c() fires and false again
     * when a() fires.
     */
    public static boolean adShowing = false;

    public long loadTime = 0;

    public Touch_AppOpenManager(AdsApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A fresh ad is kept, not replaced, so repeated calls send no extra requests.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new a_2.a_3() {
            @Override
            public void d(a_2 ad) {
                Touch_AppOpenManager.this.appOpenAd = ad;
                Touch_AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void c(o error) {
                Log.e("ch65", "onAppOpenAdFailedToLoad: " + error);
            }

        };

        // Without configs no request is sent and appOpenAd stays as it was. Only the first
        // config's appOpenId is used.
        if (Splash.adConfigs != null && Splash.adConfigs.size() > 0) {
            f_2 request = new f_2(new f_2.a_2());
            // 1: portrait orientation
            a_2.a(
                    application, Splash.adConfigs.get(0).appOpenId, request,
                    1, loadCallback);
        }


    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // While loadTime is still 0 the difference is the whole epoch time, so the check fails.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Four hours is 4 * 3,600,000 = 14,400,000 ms. An older ad counts as unavailable, and
        // loadAd then fetches a new one.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!adShowing && isAdAvailable()) {
            Log.d("Touch_AppOpenManager", "Will show ad.");

            m_2 fullScreenContentCallback =
                    new m_2() {
                        @Override
                        public void a() {
                            // Set the ad reference to null so you don't show the ad a second time.
                            Touch_AppOpenManager.this.appOpenAd = null;
                            // The reference is cleared before loadAd because loadAd returns early
                            // while an ad is still available. Otherwise no new request would go
                            // out.
                            adShowing = false;
                            loadAd();
                        }

                        @Override
                        public void b(c.e.b.b.a.a_2 adError) {

                        }

                        @Override
                        public void c() {
                            // adShowing turns true only here, not when d() is called at the show
                            // step.
                            adShowing = true;
                        }
                    };

            appOpenAd.d(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("Touch_AppOpenManager", "Can not show ad.");
            // A failed show starts a load so that a later call has an ad to show.
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityPaused(Activity activity) {
        if (Splash.adConfigs != null && Splash.adConfigs.size() > 0) {
            // The show here runs only while fetchCount is 1. The increment stops later pauses
            // from repeating it.
            if (Splash.fetchCount == 1 && Splash.adConfigs.get(0).appOpenStatus.equals("on")) {
                showAdIfAvailable();
                Splash.fetchCount++;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume set currentActivity, so it points to the most recently visible
        // activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) { this.currentActivity = activity;}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Same config guard as onActivityPaused, but without the fetchCount gate, so this can run
        // on every start.
        if (Splash.adConfigs != null && Splash.adConfigs.size() > 0) {
            if (Splash.adConfigs.get(0).appOpenStatus.equals("on")) {
                showAdIfAvailable();
            }
        }

    }
}
