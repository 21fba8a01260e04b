/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.jm2, makes the native ad loader builder). */
package c.e.b.b.e.a;

import android.content.Context;

public class jm2 {
    public final String adUnitId;

    public jm2(am2 factory, Context context, String adUnitId, fb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public ym2 b(Context context, boolean unused) {
        return new ym2(adUnitId);
    }
}
