/* Stand-in: remote config's app handle (c.e.d.c_2): b the default app, a its liveness check, g its components. */
package c.e.d;

import c.e.d.p.l_2;

public class c_2 {
    public static final c_2 instance = new c_2();

    public final Components g = new Components();

    public static c_2 b() {
        return instance;
    }

    public void a() {
    }

    public static class Components {
        public final l_2 remoteConfig = new l_2();

        public <T> T a(Class<T> type) {
            return type.cast(remoteConfig);
        }
    }
}
