/*
 * Runs a PIN screen of length 4 in one of two modes, chosen in onCreate. Set mode, used when the
 * set_pin extra is true or no PIN is stored, asks for the PIN twice and saves its Strings.sha256
 * value to shared preferences. Check mode compares the same hash of the entry with the stored one.
 * In check mode on Android M and later, fingerprint sign-in is tried when there is hardware, the
 * permission is granted, a print is enrolled and the keyguard is secure: generateKey creates a
 * KeyStore key, initCipher wraps it in a cipher, and FingerprintHandler starts authentication with
 * it. A good PIN in either mode returns RESULT_OK and finishes.
 */
package com.pridadex.allhdvideodownloader.videodownload.locklib.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.common.text.util.Strings;
import app.core.lib.lock.pin.callback.FingerprintCallback;
import app.core.lib.lock.pin.fingerprint.FingerprintHandler;
import app.core.lib.lock.pin.listener.PinLockListener;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;
import com.pridadex.allhdvideodownloader.videodownload.locklib.pinlockview.IndicatorDots;
import com.pridadex.allhdvideodownloader.videodownload.locklib.pinlockview.PinLockView;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class EnterPinActivity extends AppCompatActivity {

    /**
     * Holds the first entry in set mode; while it is empty the next completed PIN counts as the
     * first entry, otherwise it is the confirmation.
     */
    public String firstPin = "";
    public TextView attemptsView;
    /**
     * True while a new PIN is being chosen; onCreate also sets it when no PIN is stored yet.
     */
    public boolean setPinMode = false;
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;
    public AnimatedVectorDrawable showFingerprintDrawable;
    public AnimatedVectorDrawable tickDrawable;
    public AnimatedVectorDrawable crossDrawable;
    public KeyguardManager keyguardManager;
    /**
     * These crypto fields are filled by generateKey and then initCipher, in that order, since
     * initCipher reads keyStore.
     */
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;
    public FingerprintManager fingerprintManager;
    public FingerprintManager.CryptoObject cryptoObject;
    public AppCompatImageView fingerView;
    public TextView titleView;
    public TextView fingerTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_enterpin);

        attemptsView = findViewById(R.id.attempts);
        titleView = findViewById(R.id.title);
        indicatorDots = findViewById(R.id.indicator_dots);
        fingerView = findViewById(R.id.fingerView);
        fingerTextView = findViewById(R.id.fingerText);

        // The animated drawables are loaded only on M and later; on older versions they stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showFingerprintDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.show_fingerprint);
            tickDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.fingerprint_to_tick);
            crossDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.fingerprint_to_cross);
        }

        setPinMode = getIntent().getBooleanExtra("set_pin", false);
        if (setPinMode) {
            setupPinUi();
        } else {
            // An empty stored value means no PIN was ever saved, so the screen falls back to set
            // mode even without the set_pin extra.
            SharedPreferences preferences = getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE);
            String pin = preferences.getString("pin", "");
            if (pin.equals("")) {
                setupPinUi();
                setPinMode = true;
            } else {
                // Any exception in the fingerprint setup below is caught by the outer handler and
                // only hides the fingerprint icon, leaving the PIN pad as the way in.
                FingerprintCallback authenticationCallback = new FingerprintCallback(this);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                            keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            this.fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            // Fingerprint is offered only when the permission is granted, at least
                            // one print is enrolled and the device has a secure lock screen;
                            // otherwise the icon is hidden.
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED || !this.fingerprintManager.hasEnrolledFingerprints() || !keyguardManager.isKeyguardSecure()) {
                                fingerView.setVisibility(View.GONE);
                            } else {
                                try {
                                    generateKey();
                                    // When initCipher returns false, authentication is not started
                                    // and the icon is left as it is.
                                    if (initCipher()) {
                                        cryptoObject = new FingerprintManager.CryptoObject(cipher);
                                        FingerprintHandler helper = new FingerprintHandler(this);
                                        helper.startAuth(this.fingerprintManager, cryptoObject);
                                        helper.callback = authenticationCallback;
                                    }
                                } catch (KeyInitException e) {
                                    Log.wtf("EnterPinActivity", "Failed to generate key for fingerprint.", e);
                                    fingerView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            fingerView.setVisibility(View.GONE);
                        }
                    } else {
                        fingerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    fingerView.setVisibility(View.GONE);
                }
            }
        }

        PinLockListener pinLockListener = new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                // Example in set mode: entering 1234 stores it in firstPin and clears the pad;
                // entering 1234 again saves and finishes, while 5678 shakes the pad, shows the
                // retry title and clears firstPin so the user starts over.
                if (setPinMode) {
                    if (firstPin.equals("")) {
                        firstPin = pin;
                        titleView.setText(getString(R.string.pinlock_secondPin));
                        pinLockView.resetPinLockView();
                    } else {
                        if (pin.equals(firstPin)) {
                            SharedPreferences prefs = getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE);
                            // Only the Strings.sha256 value of the PIN is written, so check mode
                            // must pass each entry through the same call before comparing.
                            prefs.edit().putString("pin", Strings.sha256(pin)).apply();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // failure
                            shakeError();
                            titleView.setText(getString(R.string.pinlock_tryagain));
                            pinLockView.resetPinLockView();
                            firstPin = "";
                        }
                    }
                } else {
                    // A wrong entry shakes the pad, shows the wrong-PIN text and clears the entry
                    // so another try can start; the screen stays open.
                    if (Strings.sha256(pin).equals(getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE).getString("pin", ""))) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        shakeError();
                        attemptsView.setText(getString(R.string.pinlock_wrongpin));
                        pinLockView.resetPinLockView();
                    }
                }
            }

            @Override
            public void onEmpty() {
                Log.d("EnterPinActivity", "Pin empty");
            }

            @Override
            public void onPinChanged(int pinLength, String intermediatePin) {
                Log.d("EnterPinActivity", "Pin changed, new length " + pinLength);
            }
        };

        pinLockView = findViewById(R.id.pinlockView);
        indicatorDots = findViewById(R.id.indicator_dots);

        pinLockView.indicatorDots = indicatorDots;
        pinLockView.setPinLockListener(pinLockListener);
        pinLockView.setPinLength(4);
        indicatorDots.setIndicatorType(2);


        // The optional textFont and numFont extras name font files in the app's assets; a bad path
        // is caught and printed, and the default font stays.
        Intent intent = getIntent();
        /* Apply custom font to the text views */
        if (intent.hasExtra("textFont")) {
            String font = intent.getStringExtra("textFont");
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(getAssets(), font);
                titleView.setTypeface(typeface);
                attemptsView.setTypeface(typeface);
                fingerTextView.setTypeface(typeface);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* Apply custom font to the pin buttons */
        if (intent.hasExtra("numFont")) {
            String font = intent.getStringExtra("numFont");
            Typeface typeface;

            try {
                typeface = Typeface.createFromAsset(getAssets(), font);
                pinLockView.setTypeFace(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates an AES key under the alias FingerPrintKey in AndroidKeyStore for encrypt and decrypt
     * in CBC mode with PKCS7 padding, usable only after the user authenticates. Every checked
     * exception from the key store is wrapped in KeyInitException, so onCreate can catch one type
     * and hide the fingerprint icon.
     */
    public final void generateKey() throws KeyInitException {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Loading with a null stream initialises the AndroidKeyStore instance, which has to
            // happen before its entries are used.
            keyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyGenerator.init(new KeyGenParameterSpec.Builder("FingerPrintKey",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
            }
            keyGenerator.generateKey();
        } catch (IOException | InvalidAlgorithmParameterException | KeyStoreException
                | NoSuchAlgorithmException | NoSuchProviderException
                | CertificateException exc) {
            throw new KeyInitException(exc);
        }
    }

    /**
     * Builds an AES/CBC/PKCS7Padding cipher on M and later, then reloads the key store and inits
     * the cipher for encryption with the key generateKey saved under the same alias. Any exception
     * in that step returns false instead of throwing, so onCreate only checks the result. It must
     * run after generateKey, which sets keyStore.
     */
    public boolean initCipher() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        }
        try {
            keyStore.load(null);
            // A null password is the usual form for AndroidKeyStore entries, which carry no
            // password of their own.
            SecretKey key = (SecretKey) keyStore.getKey("FingerPrintKey", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            return true;
        } catch (Exception e) {
            Log.e("EnterPinActivity", "Failed to init Cipher");
            return false;
        }
    }

    /**
     * Shakes the pad sideways over one second through keyframes 0, 25, -25, 25, -25, 15, -15, 6,
     * -6 and 0 pixels, so the swing shrinks and the view ends back where it started.
     */
    public final void shakeError() {
        ObjectAnimator shake = new ObjectAnimator();
        shake.ofFloat(pinLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .setDuration(1000)
                .start();
    }


    /**
     * Prepares set mode: hides the fingerprint icon, its text and the attempts line, and shows the
     * set-PIN title. onCreate calls it before pinLockView is looked up, so it touches only views
     * found earlier.
     */
    public final void setupPinUi() {
        fingerView.setVisibility(View.GONE);
        fingerTextView.setVisibility(View.GONE);
        attemptsView.setVisibility(View.GONE);
        titleView.setText(getString(R.string.pinlock_settitle));
    }

    /**
     * Code 1 equals Activity.RESULT_FIRST_USER, which differs from RESULT_OK, so a caller waiting
     * on this screen can tell a back press from a good PIN.
     */
    @Override
    public void onBackPressed() {

        // Reports result 1, opens MainActivity and closes this screen.
        setResult(1);
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    /**
     * Wraps key-store setup failures so generateKey declares a single checked type; as an inner
     * class, each instance belongs to an EnterPinActivity.
     */
    public class KeyInitException extends Exception {
        public KeyInitException(Exception e) {
            super(e);
        }
    }
}
