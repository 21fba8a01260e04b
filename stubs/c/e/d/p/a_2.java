/* Stand-in: remote config (c.e.d.p.a_2): after activation the fetched values are cleared. */
package c.e.d.p;

import c.e.b.b.b.k_2;
import c.e.b.b.h.h_2;
import c.e.b.b.h.i_2;
import c.e.d.p.n.f_2;

public class a_2 implements h_2<f_2, Boolean> {
    public final d_2 config;

    public a_2(d_2 config) {
        this.config = config;
    }

    @Override
    public i_2<Boolean> a(f_2 activated) {
        config.c.e = null;
        return k_2.H(Boolean.TRUE);
    }
}
