/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.bp2, the initialization-complete callback). */
package c.e.b.b.e.a;

import android.content.Context;

public class bp2 implements Runnable {
    public final cp2 manager;
    public final Context context;

    public bp2(cp2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.a();
    }
}
