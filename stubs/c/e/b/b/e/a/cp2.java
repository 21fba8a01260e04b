/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.cp2, the settings manager): e "initializing", f "initialized",
   b the waiting listeners, d the settings service, i the status. No ad service is reached:
   initialization completes at once and the listeners hear it on the main thread. */
package c.e.b.b.e.a;

import android.content.Context;

import c.e.b.b.a.a0.b_2;
import c.e.b.b.a.a0.c_2;

import java.util.ArrayList;
import java.util.List;

public class cp2 {
    public static final cp2 instance = new cp2();

    public final Object c_4 = new Object();
    public final List<c_2> b = new ArrayList<>();
    public boolean e;
    public boolean f;
    public vn2 d;
    public b_2 i;

    public static cp2 e() {
        return instance;
    }

    /** Hands the status to every waiting listener. */
    public void a() {
        synchronized (c_4) {
            e = false;
            f = true;
            i = new dp2(this);
            for (c_2 listener : b) {
                ml.a.post(new ep2(this, listener));
            }
            b.clear();
        }
    }

    public String b() {
        return "20.2.0";
    }

    /**
     * The context is ignored; s6 runs a wrapped Runnable at once on the caller's thread, and the
     * other calls do nothing.
     */
    public void d(Context context) {
        d = new vn2() {
            @Override
            public void h1(Object statusListener) {
            }

            @Override
            public void v2(fb adapterCreator) {
            }

            @Override
            public void initialize() {
            }

            @Override
            public void s6(String adUnitId, c.e.b.b.c.b_2<?> wrapper) {
                if (wrapper.wrapped instanceof Runnable) {
                    ((Runnable) wrapper.wrapped).run();
                }
            }
        };
    }

    public class a_2 {
        public a_2(Object unused) {
        }
    }
}
