/*
 * Hosts a tabbed ViewPager whose only page is a SitesFragment. The pager adapter is built in
 * onCreateView but attached only when the BaseActivity host reports ready, through HomePagerSetup.
 */
package app.pages;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BaseActivity;

public class HomeFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Uses the child fragment manager, so the pages belong to this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        // Selected tab text and the indicator use the same red. Unselected text is black with a
        // partial alpha of 7C in ARGB form.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#D10505"));
        tabLayout.setTabTextColors(
                Color.parseColor("#7C000000"),
                Color.parseColor("#D10505")
        );
        ((BaseActivity)getActivity()).whenReady(new HomePagerSetup(this));
        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager m) {
            super(m);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position gets a new SitesFragment. FragmentPagerAdapter calls this only when
            // no page exists yet at that position.
            return new SitesFragment();
        }
        @Override
        public int getCount() {
            // One tab only; raising the count needs a case in getPageTitle() and a page type in getItem().
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Video Sites";
            }
            // Any position other than 0 gets an empty title.
            return "";
        }

    }
}
