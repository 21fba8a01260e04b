/* Stand-in: remote config's value cache (c.e.d.p.n.e_2): e the cached task, b/c read it, e(..) stores. */
package c.e.d.p.n;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    public Task<f_2> e;

    public synchronized Task<f_2> b() {
        return e != null ? e : Tasks.forResult((f_2) null);
    }

    public f_2 c() {
        return b().getResult();
    }

    public synchronized Task<f_2> e(f_2 container, boolean unused) {
        e = Tasks.forResult(container);
        return e;
    }
}
