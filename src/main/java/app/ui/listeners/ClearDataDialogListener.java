/*
 * Clear-data confirmation for the settings screen. It dismisses the dialog and then runs the
 * package manager's clear command on this app's own package, which wipes its stored data.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SettingsActivity;

public class ClearDataDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public ClearDataDialogListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the command starts.
        dialog.dismiss();
        try {
            String packageName = fragment.getActivity().getPackageName();
            // The command runs as a separate process, and its result and output are not read. Any
            // exception, including a null activity, is only printed.
            Runtime.getRuntime().exec("pm clear " + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
