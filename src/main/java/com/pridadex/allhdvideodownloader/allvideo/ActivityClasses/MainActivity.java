/*
 * Sets up the main screen in onCreate: binds the toolbar buttons, gives drawer item selection to
 * MainNavigationListener, starts the native ad load with two listeners, and shows HomeFragment on
 * a fresh start. Later page changes go through showPage, which swaps the fragment held in one
 * container. The view fields are public, so any code holding this activity can reach the toolbar.
 * A secure-folder request comes back through onActivityResult, and Back closes the drawer before
 * it leaves the screen.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.pages.HomeFragment;
import app.ui.listeners.MainAdListener;
import app.ui.listeners.MainNativeAdListener;
import app.ui.listeners.MainNavigationListener;
import app.video2.SettingsManager;
import app.vimeo.download.component.DownloadComponent;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.navigation.NavigationView;
import com.pridadex.allhdvideodownloader.R;

/**
 * The main screen: a toolbar, the drawer that reaches every page and screen, and the current page
 * (home, paste link or downloads). In the downloads page's selection mode the toolbar trades its
 * menu and search buttons for the delete and secure buttons.
 */
public class MainActivity extends BaseActivity {
    /**
     * Compared in onActivityResult; only an OK result for this code opens SecureFolderActivity,
     * and every result is still passed to the superclass first.
     */
    public static final int SECURE_FOLDER_REQUEST = 12;

    public View headerView, selectionHeaderView;
    public View defaultToolbarView, defaultMenuView, selectionToolbarView, selectionMenuView;
    public ImageView menuButton, searchButton, deleteButton, secureButton;
    public DownloadComponent downloadComponent;
    public TemplateView adView;
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        downloadComponent = buildDownloadComponent();

        drawerLayout = findViewById(R.id.drawer_layout);
        headerView = findViewById(R.id.header_title);
        selectionHeaderView = findViewById(R.id.selection_title);
        menuButton = findViewById(R.id.menuButton);
        searchButton = findViewById(R.id.searchButton);
        deleteButton = findViewById(R.id.deleteButton);
        secureButton = findViewById(R.id.secureButton);
        // These four role fields are aliases of the buttons, not separate views: menu and search
        // fill the default roles, delete and secure fill the selection roles. Hiding or showing a
        // role field acts directly on that button.
        defaultToolbarView = menuButton;
        defaultMenuView = searchButton;
        selectionToolbarView = deleteButton;
        selectionMenuView = secureButton;
        adView = findViewById(R.id.admobsmallnative);

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new MainNavigationListener(this));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // START is the start edge for the layout direction, and onBackPressed checks that
                // same edge.
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BrowserActivity.class);
                // A new SettingsManager is made on each tap, so the current default-page setting
                // is read every time rather than kept from onCreate.
                intent.putExtra("url", new SettingsManager(MainActivity.this).getDefaultWebPage());
                intent.putExtra("new_tab", true);
                startActivity(intent);
            }
        });
        loadNativeAd(new MainNativeAdListener(this), new MainAdListener(this));

        // On recreation the FragmentManager restores the page that was showing, and adding
        // HomeFragment again would replace it with home.
        if (savedInstanceState == null) {
            showPage(new HomeFragment());
        }
    }

    public void showPage(Fragment page) {
        // replace removes whatever fragment is in main_container before adding page. The
        // transaction is never added to the back stack, so Back does not return to the previous
        // page.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The PIN screen answers RESULT_OK once the PIN is set or checked.
        if (requestCode == SECURE_FOLDER_REQUEST && resultCode == RESULT_OK) {
            startActivity(new Intent(this, SecureFolderActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it; a second press reaches the default
        // handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
