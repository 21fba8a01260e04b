/*
 * Shows the app's preference screen: onCreate places a SettingsFragment over the activity's
 * content. The fragment loads R.xml.preferences into the "pre_key" store. It also wires the
 * "clear_cookies" and "clear_data" keys to confirmation dialogs, whose Yes and No buttons are
 * handed to listener objects that receive the fragment itself.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import app.ui.listeners.ClearCookiesListener;
import app.ui.listeners.ClearDataDialogListener;
import app.ui.listeners.DelegatePreferenceActivity;
import app.ui.listeners.SettingsDialogIdleListener;
import app.ui.listeners.SettingsDialogNoOpListener;

import com.pridadex.allhdvideodownloader.R;

/**
 * The app's settings, kept in the "pre_key" preferences its screens read.
 */
public class SettingsActivity extends DelegatePreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a first creation. After a recreation the fragment manager restores the
        // fragment on its own, and replacing again would build a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    /**
     * Static, so the fragment manager can construct it again by itself when the activity is
     * rebuilt.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set before the preferences are inflated, so they attach to the "pre_key" store
            // rather than the default one.
            getPreferenceManager().setSharedPreferencesName("pre_key");
            addPreferencesFromResource(R.xml.preferences);
            // findPreference yields null for a key missing from R.xml.preferences, so both
            // "clear_cookies" and "clear_data" must stay in that file.
            findPreference("clear_cookies").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Clear all cookies?")
                            .setPositiveButton("Yes", new ClearCookiesListener(SettingsFragment.this))
                            .setNegativeButton("No", new SettingsDialogIdleListener(SettingsFragment.this))
                            .show();
                    // True marks the click as handled, so the preference does nothing further of
                    // its own after the dialog opens.
                    return true;
                }
            });
            findPreference("clear_data").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Clear all app data?")
                            .setMessage("Settings, history and bookmarks are removed, and the app closes.")
                            .setPositiveButton("Yes", new ClearDataDialogListener(SettingsFragment.this))
                            .setNegativeButton("No", new SettingsDialogNoOpListener(SettingsFragment.this))
                            .show();
                    return true;
                }
            });
        }
    }
}
