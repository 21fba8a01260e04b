/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.nl2, turns a request into what the loader sends). */
package c.e.b.b.e.a;

import android.content.Context;

public class nl2 {
    public static vo2 a(Context context, vo2 request) {
        return request;
    }
}
