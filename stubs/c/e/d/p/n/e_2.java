/* Stand-in: remote config's value cache (c.e.d.p.n.e_2): e the cached task, b/c read it, e(..) stores. */
package c.e.d.p.n;

import c.e.b.b.b.k_2;
import c.e.b.b.h.i_2;

public class e_2 {
    public i_2<f_2> e;

    public synchronized i_2<f_2> b() {
        return e != null ? e : k_2.H((f_2) null);
    }

    public f_2 c() {
        return b().result;
    }

    public synchronized i_2<f_2> e(f_2 container, boolean unused) {
        e = k_2.H(container);
        return e;
    }
}
