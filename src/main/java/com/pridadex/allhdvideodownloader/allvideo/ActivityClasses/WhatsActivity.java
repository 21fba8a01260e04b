/*
 * Shows saved status media in two swipeable tabs, images and videos. Each tab is a StatusFragment
 * given the same status folder path and a type string. The pager and tabs are wired only when
 * storage write permission is granted or the device is below Android M; otherwise a toast appears
 * and the pager is left without an adapter. The options menu adds a demo item whose dialog
 * explains usage and puts a click listener on its text.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pages.StatusFragment;
import app.download.ui.AppConstants;
import app.ui.listeners.WhatsAppDialogCancelListener;
import app.ui.listeners.WhatsAppLaunchClickListener;

import com.google.android.material.tabs.TabLayout;
import com.pridadex.allhdvideodownloader.R;

public class WhatsActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public WhatsActivity.PagerAdapter pagerAdapter;

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats);

        pagerAdapter = new WhatsActivity.PagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        // Runtime permissions start at M, so older devices pass the check; this activity only
        // checks the permission and never requests it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            Toast.makeText(this, "Please allow the storage permission!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items return false so the framework's default handling runs.
        if (item.getItemId() != R.id.id_demo) {
            return false;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View demoView = getLayoutInflater().inflate(R.layout.whats_demo, null);
        alertDialog.setView(demoView);
        alertDialog.setTitle("How to use?");
        TextView openText = demoView.findViewById(R.id.openTxt);

        openText.setText(Html.fromHtml(getString(R.string.open_whatsapp)));


        alertDialog.setPositiveButton("Ok!", new WhatsAppDialogCancelListener(this));
        AlertDialog alert = alertDialog.create();
        alert.show();

        // Attached once the dialog has been created, so the listener can be given that dialog
        // along with the activity.
        openText.setOnClickListener(new WhatsAppLaunchClickListener(this, alert));

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.whats_demo, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up navigation behaves like the back button.
        onBackPressed();
        return true;
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        @Override
        public Fragment getItem(int index) {
            Bundle sendBundle;
            Fragment fragment;


            // Page 0 asks for pictures with "pic", and every other index asks for "video"; both
            // read the same status folder, so only args_arg2 differs.
            if (index == 0) {
                sendBundle = new Bundle();
                sendBundle.putString("args_arg1", AppConstants.statusPath);
                sendBundle.putString("args_arg2", "pic");
                fragment = new StatusFragment();
            } else {
                sendBundle = new Bundle();
                sendBundle.putString("args_arg1", AppConstants.statusPath);
                sendBundle.putString("args_arg2", "video");
                fragment = new StatusFragment();
            }
            fragment.setArguments(sendBundle);
            return fragment;
        }

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Page count. Titles from getPageTitle() and fragments from getItem() must cover the same indices, 0 and 1.
         */
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Matches getItem: position 0 is images, any other position is videos.
            if (position == 0) {
                return "Images";
            }
            return "Videos";
        }
    }
}
