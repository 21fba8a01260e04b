/* Stand-in: remote config (c.e.d.p.c_2): applies the settings to the fetch handler. */
package c.e.d.p;

import java.util.concurrent.Callable;

public class c_2 implements Callable<Void> {
    public final d_2 config;
    public final i_2 settings;

    public c_2(d_2 config, i_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.minimumFetchIntervalSeconds = settings.minimumFetchIntervalSeconds;
        return null;
    }
}
