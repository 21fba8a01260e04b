/*
 * Drives the PIN screen's fingerprint views from the outcome of a scan. It casts the context to
 * EnterPinActivity, so it has to be built with that activity or it throws ClassCastException. A
 * match plays the tick, sets RESULT_OK and finishes the screen. A miss plays the cross and asks
 * the user to try again. An error puts the system's message under the plain fingerprint image.
 */
package app.core.lib.lock.pin.callback;

import android.app.Activity;
import android.content.Context;

import com.pridadex.allhdvideodownloader.videodownload.locklib.activity.EnterPinActivity;

/**
 * Shows the fingerprint outcome on the PIN screen: a match opens the lock like a right PIN, a
 * miss shows the cross, an error its message.
 */
public class FingerprintCallback {
    public final EnterPinActivity activity;

    public FingerprintCallback(Context context) {
        this.activity = (EnterPinActivity) context;
    }

    public void onAuthenticated() {
        activity.fingerView.setImageDrawable(activity.tickDrawable);
        activity.tickDrawable.start();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void onFailed() {
        activity.fingerView.setImageDrawable(activity.crossDrawable);
        activity.crossDrawable.start();
        activity.fingerTextView.setText("Not recognised, try again");
    }

    public void onError(CharSequence message) {
        activity.fingerView.setImageDrawable(activity.showFingerprintDrawable);
        activity.fingerTextView.setText(message);
    }
}
