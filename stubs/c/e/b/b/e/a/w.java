/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.w, the video options as sent). */
package c.e.b.b.e.a;

import c.e.b.b.a.u;

public class w {
    public final boolean startMuted;

    public w(u options) {
        this.startMuted = options.startMuted;
    }
}
