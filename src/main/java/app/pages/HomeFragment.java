package app.pages;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import b.m.b.c0;
import b.m.b.h0;
import b.m.b.m_2;

import com.google.android.material.tabs.TabLayout;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BaseActivity;

/**
 * Home screen holding the tabbed pager, which currently has a single site-list tab.
 */
public class HomeFragment extends m_2 {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public View rootView;

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.pridadex.allhdvideodownloader.R.layout.fragment_home, container, false);

        // Uses the child fragment manager from m(), so the pages belong to this fragment.
        pagerAdapter = new TabPagerAdapter(m());

        viewPager = rootView.findViewById(com.pridadex.allhdvideodownloader.R.id.viewpager);
        tabLayout = rootView.findViewById(com.pridadex.allhdvideodownloader.R.id.tabLayout);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#D10505"));
        tabLayout.setTabTextColors(
                Color.parseColor("#7C000000"),
                Color.parseColor("#D10505")
        );
        ((BaseActivity)k()).whenReady(new HomePagerSetup(this));
        return rootView;
    }
    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

    }

    public class TabPagerAdapter extends h0 {
        public TabPagerAdapter(c0 m) {
            super(m);
        }

        @Override
        public m_2 l(int position) {
            // A fresh page is built on each request; it is correct only while the count is 1.
            return new SitesFragment();
        }
        @Override
        public int c() {
            // One tab only; raising the count needs a case in e() and a page type in l().
            return 1;
        }

        @Override
        public CharSequence e(int position) {
            switch (position) {
                case 0:
                    return "Video Sites";
            }
            return "";
        }

    }
}
