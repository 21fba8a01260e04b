/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.s5, wraps the native-ad loaded listener). */
package c.e.b.b.e.a;

import c.e.b.b.a.x.k_2;

public class s5 {
    public final k_2.a_2 listener;

    public s5(k_2.a_2 listener) {
        this.listener = listener;
    }
}
