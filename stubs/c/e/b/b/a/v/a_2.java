/* Stand-in: the mobile-ads SDK (c.e.b.b.a.v.a_2, the app-open ad, and its load callback a_3: a/c failed,
   b/d loaded). Ads never fill: a load reports the failure through both failure forms on the main thread. */
package c.e.b.b.a.v;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.f_2;
import c.e.b.b.a.m_2;
import c.e.b.b.a.o;

public abstract class a_2 {

    /**
     * Every argument but the callback is ignored and nothing is fetched, whereas the SDK requests
     * an ad; a null callback fails only later, on the main thread.
     */
    public static void a(Context context, String adUnitId, f_2 request, int orientation, final a_3 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new o());
                callback.c(new o());
            }
        });
    }

    public abstract void b(m_2 fullScreenContentCallback);

    public abstract void c(Activity activity);

    public abstract void d(Activity activity, m_2 fullScreenContentCallback);

    public abstract static class a_3 {
        public void a(o loadAdError) {
        }

        public void b(Object ad) {
        }

        public void c(o loadAdError) {
        }

        public void d(a_2 ad) {
        }
    }
}
