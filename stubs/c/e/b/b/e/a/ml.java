/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.ml, the main-thread handler). */
package c.e.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public class ml {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
