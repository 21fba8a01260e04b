/*
 * Gives a PreferenceActivity AppCompat behaviour by forwarding content-view, menu, title and
 * lifecycle calls to an AppCompatDelegate. getDelegate() creates the delegate lazily and then
 * reuses it, so every override talks to the same instance. Subclasses that override onCreate must
 * call through to it, because it installs the view factory before any views are created.
 */
package app.ui.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

public abstract class DelegatePreferenceActivity extends PreferenceActivity {
    public AppCompatDelegate delegate;

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    /**
     * Creates the delegate with no callback on the first call; later calls return that same
     * object.
     */
    public final AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, null);
        }
        return this.delegate;
    }

    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        // installViewFactory has to run before any view is inflated, hence before the delegate's
        // onCreate and super.onCreate.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        // Teardown runs in the reverse order of onCreate: the framework first, then the delegate.
        super.onDestroy();
        getDelegate().onDestroy();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
