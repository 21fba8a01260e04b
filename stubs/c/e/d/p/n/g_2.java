/* Stand-in: remote config's fetch (c.e.d.p.n.g_2): reads the remote values and stores them as fetched. */
package c.e.d.p.n;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Date;

public class g_2 implements Continuation<f_2, Task<f_2>> {
    public final k_2 handler;
    public final long minimumFetchIntervalSeconds;

    public g_2(k_2 handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<f_2> then(Task<f_2> cached) throws Exception {
        // Fetches on every call, whereas Remote Config skips fetches within the minimum fetch
        // interval.
        return handler.g.e(new f_2(k_2.fetchValues(), new Date()), true);
    }
}
