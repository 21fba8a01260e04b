/*
 * Connects FingerprintManager to FingerprintCallback. startAuth begins a scan with a new
 * CancellationSignal and this object as the receiver, and the framework then calls the three
 * overrides. Each override forwards to callback only when one has been assigned. callback must
 * therefore be set before a result arrives, or that outcome is dropped.
 */
package app.core.lib.lock.pin.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.core.lib.lock.pin.callback.FingerprintCallback;

/**
 * Listens to the fingerprint sensor and hands each outcome to its callback.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    public FingerprintCallback callback;

    public FingerprintHandler(Context context) {
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // Flags are 0, and the null handler makes the framework deliver results on the main
        // looper.
        manager.authenticate(cryptoObject, new CancellationSignal(), 0, this, null);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (callback != null) {
            callback.onAuthenticated();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
