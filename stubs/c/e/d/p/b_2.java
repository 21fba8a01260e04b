/* Stand-in: remote config (c.e.d.p.b_2): a ends a fetch with no result. */
package c.e.d.p;

import c.e.b.b.b.k_2;
import c.e.b.b.h.h_2;
import c.e.b.b.h.i_2;
import c.e.d.p.n.f_2;

public class b_2 implements h_2<f_2, Void> {
    public static final b_2 a = new b_2();

    @Override
    public i_2<Void> a(f_2 fetched) {
        return k_2.H(null);
    }
}
