/*
 * Runs as a Runnable and shows a short custom toast reading "Done!", centred vertically, on the
 * activity it reaches through owner.fragment.
 */
package app.pages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.video2.SettingsManager;

import com.pridadex.allhdvideodownloader.R;

public class DoneToast implements Runnable {

    /**
     * Only its fragment is read, and that happens when run() executes rather than at construction,
     * so the activity looked up is the one attached at that moment.
     */
    public final ConversionResultHandler owner;

    public DoneToast(ConversionResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Activity activity = owner.fragment.getActivity();
        SettingsManager sm = new SettingsManager(activity);
        // Any exception raised while inflating or showing the toast is dropped silently, including
        // the NullPointerException from getLayoutInflater() when the fragment no longer has an
        // activity.
        try {
            Toast toast = new Toast(activity);
            @SuppressLint("ResourceType") View view = activity.getLayoutInflater().inflate(R.layout.toast_item, null);
            TextView statusTextView = view.findViewById(R.id.tvTitleToastLayout);
            statusTextView.setText("Done!");
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
        }
    }
}
