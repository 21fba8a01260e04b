/* Stand-in: remote config (c.e.d.p.b_2): a ends a fetch with no result. */
package c.e.d.p;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import c.e.d.p.n.f_2;

public class b_2 implements SuccessContinuation<f_2, Void> {
    public static final b_2 a = new b_2();

    @Override
    public Task<Void> then(f_2 fetched) {
        return Tasks.forResult(null);
    }
}
