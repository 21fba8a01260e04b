/*
 * Completes HomeFragment's tab setup once the host activity is ready, by attaching the pager
 * adapter and linking the tabs to it.
 */
package app.pages;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BaseActivity;

public class HomePagerSetup implements BaseActivity.ActivityCallback {

    public final HomeFragment fragment;

    public HomePagerSetup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        // The adapter must be set first, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
    }

}
