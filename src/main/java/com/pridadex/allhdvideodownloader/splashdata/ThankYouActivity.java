/*
 * Exit confirmation screen, opened by back on SplashActivity2. Like that screen, it configures an
 * interstitial from the first shared ad config and requests a native ad when primaryNetwork is
 * "admob"; the qureka case adds nothing here. Yes and back close this activity together with the
 * activities below it that share its affinity. No returns to SplashActivity2 unless the
 * interstitial branch takes over first.
 */
package com.pridadex.allhdvideodownloader.splashdata;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.splash.ads.ThankYouAdListener;
import app.splash.ads.ThankYouNativeAdListener;
import app.splash.ads.ThankYouNavigationListener;

import androidx.appcompat.app.AppCompatActivity;

import c.e.b.b.a.f_2;
import c.e.b.b.a.n;
import c.e.b.b.a.u;
import c.e.b.b.b.k_2;
import c.e.b.b.e.a.am2;
import c.e.b.b.e.a.fb;
import c.e.b.b.e.a.hl2;
import c.e.b.b.e.a.jm2;
import c.e.b.b.e.a.nl2;
import c.e.b.b.e.a.nm2;
import c.e.b.b.e.a.s5;
import c.e.b.b.e.a.vo2;
import c.e.b.b.e.a.w;
import c.e.b.b.e.a.y2;
import c.e.b.b.e.a.ym2;
import c.e.b.b.e.a.yo2;

import com.google.android.ads.nativetemplates.TemplateView;
import com.pridadex.allhdvideodownloader.R;

public class ThankYouActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public ImageView yesButton;
    public ImageView noButton;
    public n interstitialAd;
    public TemplateView nativeAdTemplate;

    /**
     * finishAffinity, called in the listeners set up here, needs API 16 (JELLY_BEAN).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyoudia);
        nativeAdTemplate = findViewById(R.id.admobsmallnative);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // As in SplashActivity2, an empty config makes get(0) throw. The exception is swallowed,
        // leaving interstitialAd unconfigured.
        interstitialAd = new n(this);
        try {
            interstitialAd.d(Splash.adConfigs.get(0).interstitialAdUnitId);
            ThankYouNavigationListener adListener = new ThankYouNavigationListener(this);
            interstitialAd.c(adListener);
            addTestDevice();
        }catch (Exception e){
        }

        // Only "admob" builds anything. "qureka" and any other value leave the screen without an
        // ad.
        if(Splash.adConfigs != null && Splash.adConfigs.size()>0){
            String primaryNet = Splash.adConfigs.get(0).primaryNetwork;
            switch (primaryNet){
                case "admob":
                    // Same native ad chain as in SplashActivity2, but its callbacks go to
                    // ThankYouNativeAdListener and ThankYouAdListener, both bound to this
                    // activity. Any failure is swallowed, so the buttons below are still wired.
                    try{
                        // native ad options with muted video
                        u.a_2 videoOptionsBuilder = new u.a_2();
                        videoOptionsBuilder.a = true;

                        u videoOptions = videoOptionsBuilder.a();
                        c.e.b.b.a.d0.a_2.a_3 adOptionsBuilder = new c.e.b.b.a.d0.a_2.a_3();
                        adOptionsBuilder.d = videoOptions;

                        c.e.b.b.a.d0.a_2 adOptions = adOptionsBuilder.a();
                        String nativeAdUnitId = Splash.adConfigs.get(0).nativeAdUnitId;
                        k_2.o(this, "context cannot be null");
                        am2 adClientFactory = nm2.a.c;
                        fb adapterCreator = new fb();
                        ym2 builder = new jm2(adClientFactory, this, nativeAdUnitId, adapterCreator).b(this, false);
                        ThankYouNativeAdListener nativeAdListener = new ThankYouNativeAdListener(this);
                        try {
                            builder.k6(new s5(nativeAdListener));
                        } catch (RemoteException e) {
                            k_2.j2("Failed to add google native ad listener", e);
                        }
                        ThankYouAdListener thankYouAdListener = new ThankYouAdListener(this);
                        try {
                            builder.R5(new hl2(thankYouAdListener));
                        } catch (RemoteException e) {
                            k_2.j2("Failed to set AdListener.", e);
                        }
                        try {
                            y2 nativeOptions = new y2(4, adOptions.a, -1, adOptions.c, adOptions.d,
                                    adOptions.e != null ? new w(adOptions.e) : null, adOptions.f, adOptions.b);
                            builder.N1(nativeOptions);
                        } catch (RemoteException e) {
                            k_2.j2("Failed to specify native ad options", e);
                        }
                        c.e.b.b.a.e_2 nativeAdLoader = null;
                        try {
                            nativeAdLoader = new c.e.b.b.a.e_2(this, builder.z1());
                        } catch (RemoteException e) {
                            k_2.f2("Failed to build AdLoader.", e);
                        }
                        // request with a registered test device
                        yo2 requestBuilder = new yo2();
                        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        vo2 adRequest = new vo2(requestBuilder);
                        try {
                            nativeAdLoader.b.p1(nl2.a(nativeAdLoader.a, adRequest));
                        } catch (RemoteException e) {
                            k_2.f2("Failed to load ad.", e);
                        }
                    }catch (Exception e){
                    }
                    break;
                case "qureka":
                    break;
            }
        }


        ImageView homeButton = findViewById(R.id.home);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, such as SplashActivity2, so no app screen is left to return to.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                finishAffinity();
            }
        });


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThankYouActivity activity = ThankYouActivity.this;
                Intent intent;
                // Mirrors SplashActivity2.openNextScreen but targets SplashActivity2. Only the
                // admob branch, with interstitialAd.a() true, calls f() and returns without
                // starting anything. Every other case, including an empty config, starts a new
                // SplashActivity2 while this activity stays in the stack.
                if(Splash.adConfigs != null && Splash.adConfigs.size()>0){
                    if(Splash.adConfigs.get(0).secondaryNetwork.equals("admob")){
                        if(activity.interstitialAd.a()){
                            activity.interstitialAd.f();
                            return;
                        }
                        intent = new Intent(activity,SplashActivity2.class);
                    }else if(Splash.adConfigs.get(0).secondaryNetwork.equals("fb")){
                        intent = new Intent(activity,SplashActivity2.class);
                    }else if(Splash.adConfigs.get(0).secondaryNetwork.equals("off")){
                        intent = new Intent(activity,SplashActivity2.class);
                    }else{
                        intent = new Intent(activity,SplashActivity2.class);
                    }
                }else{
                    intent = new Intent(activity,SplashActivity2.class);
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Same request as SplashActivity2.addTestDevice, sent to this screen's interstitialAd.
     * onCreate calls it only after the unit id and ThankYouNavigationListener are set.
     */
    @SuppressLint("MissingPermission")
    public void addTestDevice() {
        f_2.a_2 requestBuilder = new f_2.a_2();
        requestBuilder.a.d.add("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        f_2 adRequest = new f_2(requestBuilder);
        interstitialAd.b(adRequest);
    }

    /**
     * Back behaves exactly like the Yes button.
     */
    @Override
    public void onBackPressed(){
        finish();
        finishAffinity();
    }
}
