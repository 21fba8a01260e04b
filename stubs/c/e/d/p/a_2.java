/* Stand-in: remote config (c.e.d.p.a_2): after activation the fetched values are cleared. */
package c.e.d.p;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import c.e.d.p.n.f_2;

public class a_2 implements SuccessContinuation<f_2, Boolean> {
    public final d_2 config;

    public a_2(d_2 config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(f_2 activated) {
        config.c.e = null;
        return Tasks.forResult(Boolean.TRUE);
    }
}
