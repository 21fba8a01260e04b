/* Stand-in: remote config (c.e.d.p.d_2): b its executor, c the fetched values, d the activated values,
   f the fetch handler; a(key) answers an activated value, or "" for a key it does not hold. */
package c.e.d.p;

import c.e.d.p.n.e_2;
import c.e.d.p.n.f_2;
import c.e.d.p.n.k_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class d_2 {
    public final Executor b = Executors.newSingleThreadExecutor();
    public final e_2 c = new e_2();
    public final e_2 d = new e_2();
    public final k_2 f = new k_2(b, c);

    public String a(String key) {
        f_2 activated = d.c();
        if (activated == null) {
            return "";
        }
        return activated.values.getProperty(key, "");
    }
}
