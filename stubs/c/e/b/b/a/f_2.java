/* Stand-in: the mobile-ads SDK (c.e.b.b.a.f_2, the ad request and its builder a_2). */
package c.e.b.b.a;

import c.e.b.b.e.a.vo2;
import c.e.b.b.e.a.yo2;

public class f_2 {
    public final vo2 a;

    public f_2(a_2 builder) {
        this.a = new vo2(builder.a);
    }

    public static class a_2 {
        public final yo2 a = new yo2();
    }
}
