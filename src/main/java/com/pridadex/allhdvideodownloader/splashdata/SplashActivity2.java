/*
 * Second launch screen. It prepares an interstitial from the first shared ad config, then shows
 * either a native ad or the qureka banner card depending on that config's primaryNetwork, and
 * wires the start, more-apps and back controls. openNextScreen chooses between calling f() on the
 * interstitial and starting MainActivity, based on secondaryNetwork. Storage permissions are
 * requested under code 2000 by checkStoragePermissions and answered in onRequestPermissionsResult,
 * which shows a toast or an explaining dialog when they are denied. The popup menu handles rating,
 * privacy and sharing, and back opens ThankYouActivity instead of leaving.
 */
package com.pridadex.allhdvideodownloader.splashdata;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.splash.ads.MainNavigationAdListener;
import app.splash.ads.QurekaBannerClickListener;
import app.splash.ads.SplashActivityAdListener;
import app.splash.ads.SplashMenuClickListener;
import app.splash.ads.SplashNativeAdListener;
import app.splash.ads.SplashPermissionClickListener;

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
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashActivity2 extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    public ImageView moreAppButton;
    public ImageView startButton;
    public CardView qurekaBanner;
    public n interstitialAd;
    public TemplateView nativeAdTemplate;

    /**
     * Only the "admob" value of secondaryNetwork involves the interstitial. "fb", "off" and any
     * other string all start MainActivity directly. For example, a config with secondaryNetwork
     * "fb" goes straight to MainActivity.
     */
    public static void openNextScreen(SplashActivity2 activity){
        Intent intent;
        // A null or empty config list skips every network check and starts MainActivity at once.
        if(Splash.adConfigs != null && Splash.adConfigs.size()>0){
            if(Splash.adConfigs.get(0).secondaryNetwork.equals("admob")){
                // interstitialAd is assigned in onCreate, so this must only be called after
                // onCreate.
                // When the interstitial is shown, MainActivity is not started here.
                if(activity.interstitialAd.a()){
                    activity.interstitialAd.f();
                }else{
                    intent = new Intent(activity,MainActivity.class);
                    activity.startActivity(intent);
                }
            }else if(Splash.adConfigs.get(0).secondaryNetwork.equals("fb")){
                intent = new Intent(activity,MainActivity.class);
                activity.startActivity(intent);
            }else if(Splash.adConfigs.get(0).secondaryNetwork.equals("off")){
                intent = new Intent(activity,MainActivity.class);
                activity.startActivity(intent);
            }else{
                intent = new Intent(activity,MainActivity.class);
                activity.startActivity(intent);
            }
        }else{
            intent = new Intent(activity,MainActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Collects only the permissions not yet granted. For example, if READ is granted and WRITE is
     * denied, only WRITE is requested. Returns true only when both are already held. A false
     * result means a request under code 2000 is pending, and the answer arrives in the case 2000
     * branch of onRequestPermissionsResult.
     */
    public static boolean checkStoragePermissions(final SplashActivity2 activity){
        int write = ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermission= new ArrayList<>();
        if(write != PackageManager.PERMISSION_GRANTED){
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(read != PackageManager.PERMISSION_GRANTED){
            listPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if(!listPermission.isEmpty()){
            ActivityCompat.requestPermissions(activity,listPermission.toArray(new String[listPermission.size()]),2000);
            return false;
        }else
            return true;
    }

   /**
    * Builds an f_2 request whose builder gets one extra entry in requestBuilder.a.d, then passes
    * it to interstitialAd.b. interstitialAd must already exist, so onCreate calls this last inside
    * its try block.
    */
   public void addTestDevice() {
        f_2.a_2 requestBuilder = new f_2.a_2();
        requestBuilder.a.d.add("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        f_2 adRequest = new f_2(requestBuilder);
        interstitialAd.b(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        nativeAdTemplate = findViewById(R.id.admobsmallnative);

        // Constructed outside the try, so interstitialAd is non-null even when the config lookup
        // below throws.
        interstitialAd = new n(this);
        // With an empty config, get(0) throws and the catch leaves interstitialAd without a unit id
        // or listener. openNextScreen then never reaches interstitialAd, because it checks size
        // first.
        try {
            interstitialAd.d(Splash.adConfigs.get(0).interstitialAdUnitId);
            MainNavigationAdListener adListener = new MainNavigationAdListener(this);
            interstitialAd.c(adListener);
            addTestDevice();
        }catch (Exception e){
        }

        qurekaBanner = findViewById(R.id.qureka_banner);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startButton = findViewById(R.id.iv_start);
        // The start button's handler is SplashPermissionClickListener, which is given this
        // activity.
        startButton.setOnClickListener(new SplashPermissionClickListener(this));
        // Only the first config is consulted. "admob" requests a native ad, "qureka" shows and
        // wires the banner card, and any other value skips both.
        if(Splash.adConfigs != null && Splash.adConfigs.size()>0){
            String primaryNet = Splash.adConfigs.get(0).primaryNetwork;
            switch (primaryNet){
                case "admob":
                    // Each RemoteException is caught per step so that the later steps still run.
                    // Any other failure lands in the empty outer catch, and the screen carries on
                    // without the native ad.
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
                        // The builder comes from jm2 with this activity, the config's native unit
                        // id and a new fb. The listeners and options set below are all applied to
                        // it before z1 produces the loader.
                        ym2 builder = new jm2(adClientFactory, this, nativeAdUnitId, adapterCreator).b(this, false);
                        SplashNativeAdListener nativeAdListener = new SplashNativeAdListener(this);
                        try {
                            builder.k6(new s5(nativeAdListener));
                        } catch (RemoteException e) {
                            k_2.j2("Failed to add google native ad listener", e);
                        }
                        SplashActivityAdListener activityAdListener = new SplashActivityAdListener(this);
                        try {
                            builder.R5(new hl2(activityAdListener));
                        } catch (RemoteException e) {
                            k_2.j2("Failed to set AdListener.", e);
                        }
                        // If z1 throws, nativeAdLoader stays null. The load below then throws, and
                        // the outer catch ends the case.
                        c.e.b.b.a.e_2 nativeAdLoader = null;
                        try {
                            // Takes the fields of adOptions, including d, which holds the video
                            // options built above. 4 and -1 are passed as fixed values. e is
                            // wrapped in w only when it is non-null; otherwise null is passed.
                            builder.N1(new y2(4, adOptions.a, -1, adOptions.c, adOptions.d,
                                    adOptions.e != null ? new w(adOptions.e) : null, adOptions.f, adOptions.b));
                        } catch (RemoteException e) {
                            k_2.j2("Failed to specify native ad options", e);
                        }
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
                    // The banner is made visible only for the qureka network. Its click handling
                    // is in QurekaBannerClickListener, which receives this activity.
                    qurekaBanner.setVisibility(View.VISIBLE);

                    qurekaBanner.setOnClickListener(new QurekaBannerClickListener(this));
                    break;
            }
        }


        moreAppButton = findViewById(R.id.moreapp);

        // The more-apps button's listener gets this activity. onMenuItemClick below is this
        // class's PopupMenu item callback.
        moreAppButton.setOnClickListener(new SplashMenuClickListener(this));
    }

    /**
     * Returns true for the three known item ids and false for any other, so the menu treats
     * unknown items as unhandled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.rate_us) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            try {
                startActivity(browserIntent);
                return true;
            } catch (ActivityNotFoundException activityNotFoundException) {
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(browserIntent);
                return true;
            }
        } else if (itemId == R.id.privacy_item) {
            Intent webIntent = new Intent(SplashActivity2.this, WebActivity.class);
            startActivity(webIntent);
            return true;
        } else if (itemId == R.id.share_item) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader" + " Created By :" + "https://play.google.com/store/apps/details?id=com.example.mediasaver");

            startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            return true;
        }
        return false;
    }

    /**
     * Handles two request codes. Code 4 asks again for READ alone, under code 1, if its first
     * result was denied. Code 2000 comes from checkStoragePermissions. Any other code, including
     * 1, only reaches super.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                1);
                    }
                }
                break;
            case 2000:
                // Both entries default to 0, which is PERMISSION_GRANTED, so a permission absent
                // from the result arrays counts as granted. For example, if only WRITE was
                // requested and denied, perms ends as WRITE=-1 and READ=0, and the denial path
                // runs.
                HashMap<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                // An interrupted request delivers empty arrays, and then nothing is shown.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When no rationale should be shown for either permission, or the API is
                        // below 23, only a toast pointing to settings appears. Otherwise a dialog
                        // explains, and its OK button re-runs checkStoragePermissions, which
                        // requests whatever is still missing.
                        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                                !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) &&
                                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                                !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        } else {
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            SplashActivity2.checkStoragePermissions(SplashActivity2.this);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // Cancel just closes the dialog and leaves the
                                            // permissions ungranted.
                                            break;
                                    }
                                }
                            };
                            new AlertDialog.Builder(this).setMessage("Permission required for this app")
                                    .setPositiveButton("OK", onClickListener)
                                    .setNegativeButton("Cancel", onClickListener).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Back never finishes this activity. It opens ThankYouActivity on top, and this screen stays
     * in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SplashActivity2.this, ThankYouActivity.class);
        startActivity(intent);
    }
}
