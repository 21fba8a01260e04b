/* Bridge: androidx's FragmentPagerAdapter under the shrunk name the code writes (b.m.b.h0):
   l = getItem, c = getCount, e = getPageTitle. */
package b.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class h0 extends FragmentPagerAdapter {

    public h0(c0 fragmentManager) {
        super(fragmentManager.manager);
    }

    public abstract m_2 l(int position);

    public abstract int c();

    public CharSequence e(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return l(position);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }
}
