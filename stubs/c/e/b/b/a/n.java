/* Stand-in: the mobile-ads SDK (c.e.b.b.a.n, the interstitial ad): d sets the unit, c the listener, b loads, a is
   "loaded" and f shows. Ads never fill: a is always false and a load reports the failure. */
package c.e.b.b.a;

import android.content.Context;

public class n {
    public final Context context;
    public String adUnitId;
    public c_2 listener;

    public n(Context context) {
        this.context = context;
    }

    public boolean a() {
        return false;
    }

    /**
     * The request is ignored and nothing is fetched, whereas the SDK asks its ad service; if c has
     * not set a listener yet, the failure is dropped.
     */
    public void b(f_2 request) {
        c_2.postNoFill(listener);
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void f() {
    }
}
