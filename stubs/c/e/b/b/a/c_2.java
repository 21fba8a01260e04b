/* Stand-in: the mobile-ads SDK (c.e.b.b.a.c_2, the ad listener): A loaded, p closed, u/v failed to load.
   Ads never fill, so a load reports the failure on the main thread through both failure forms. */
package c.e.b.b.a;

import android.os.Handler;
import android.os.Looper;

public abstract class c_2 {
    public void A() {
    }

    public void p() {
    }

    public void u(int errorCode) {
    }

    public void v(o loadAdError) {
    }

    /** Posts the no-fill to the main thread, as the SDK delivers it. */
    public static void postNoFill(final c_2 listener) {
        // A null listener is skipped here, so a load made before a listener is set reports
        // nothing.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                o error = new o();
                listener.u(error.a);
                listener.v(error);
            }
        });
    }
}
