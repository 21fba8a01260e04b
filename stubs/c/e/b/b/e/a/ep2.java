/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.ep2, hands the status to one listener). */
package c.e.b.b.e.a;

import c.e.b.b.a.a0.c_2;

public class ep2 implements Runnable {
    public final cp2 manager;
    public final c_2 listener;

    public ep2(cp2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.i);
    }
}
