/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.m0, the flags; a3 says whether initialization is unavailable). */
package c.e.b.b.e.a;

import android.content.Context;

public class m0 {
    public static final c0<Boolean> a3 = new c0<>("gads:mobile_ads_init_unavailable", Boolean.FALSE);

    /** No flags are fetched: every flag keeps its default. */
    public static void a(Context context) {
    }
}
