/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.za, the SDK's per-process setup). */
package c.e.b.b.e.a;

import android.content.Context;

public class za {
    public static za a;
    public Context context;

    public void a(Context context, String appId) {
        this.context = context;
    }
}
