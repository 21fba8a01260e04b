/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.hl2, wraps the ad listener). */
package c.e.b.b.e.a;

import c.e.b.b.a.c_2;

public class hl2 {
    public final c_2 listener;

    public hl2(c_2 listener) {
        this.listener = listener;
    }
}
