/* Stand-in: the mobile-ads SDK (c.e.b.b.a.d0.a_2, the native ad options and their builder a_3). */
package c.e.b.b.a.d0;

import c.e.b.b.a.u;

public class a_2 {
    public final boolean a;
    public final int b;
    public final boolean c;
    public final int d;
    public final u e;
    public final boolean f;

    public a_2(a_3 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.e;
        this.e = builder.d;
        this.f = builder.f;
    }

    public static class a_3 {
        public boolean a;
        public int b;
        public boolean c;
        public u d;
        public int e;
        public boolean f;

        public a_2 a() {
            return new a_2(this);
        }
    }
}
