package app.ui.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Preference screen that routes content-view, menu and lifecycle calls through one lazily created
 * delegate.
 */
public abstract class DelegatePreferenceActivity extends PreferenceActivity {
    public b.b.c.l_2 delegate;

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().g();
    }

    /**
     * Created on first use and reused afterwards, so every routed call goes to the same instance.
     */
    public final b.b.c.l_2 getDelegate() {
        if (this.delegate == null) {
            // Reads the shared delegate set; the value itself is not used.
            b.f.c_2<WeakReference<b.b.c.l_2>> activityDelegates = b.b.c.l_2.b_4;
            this.delegate = new b.b.c.m_2(this, null, null, this);
        }
        return this.delegate;
    }

    public void invalidateOptionsMenu() {
        getDelegate().j();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().k(configuration);
    }

    /**
     * The delegate is called before super.onCreate, so its setup runs ahead of the framework's own
     * creation work.
     */
    public void onCreate(Bundle bundle) {
        getDelegate().i();
        getDelegate().l(bundle);
        super.onCreate(bundle);
    }

    /**
     * Other lifecycle hooks run super first and then notify the delegate.
     */
    public void onDestroy() {
        super.onDestroy();
        getDelegate().m();
    }

    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().n(bundle);
    }

    public void onPostResume() {
        super.onPostResume();
        getDelegate().o();
    }

    public void onStop() {
        super.onStop();
        getDelegate().r();
    }

    public void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().z(charSequence);
    }

    public void setContentView(int i) {
        getDelegate().u(i);
    }

    public void setContentView(View view) {
        getDelegate().v(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().w(view, params);
    }
}
