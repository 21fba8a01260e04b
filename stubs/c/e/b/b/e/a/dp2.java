/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.dp2, the status). */
package c.e.b.b.e.a;

import c.e.b.b.a.a0.b_2;

public class dp2 implements b_2 {
    public final cp2 manager;

    public dp2(cp2 manager) {
        this.manager = manager;
    }
}
