/* Stand-in: the mobile-ads SDK (c.e.b.b.a.e_2, the native ad loader): a the context, b the loader that p1 loads with. */
package c.e.b.b.a;

import android.content.Context;

import c.e.b.b.e.a.ym2;

public class e_2 {
    public final Context a;
    public final ym2 b;

    public e_2(Context context, ym2 loader) {
        this.a = context;
        this.b = loader;
    }
}
