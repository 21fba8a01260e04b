/* Stand-in: remote config's settings (c.e.d.p.i_2) and their builder b_2 (a: the minimum fetch interval, s). */
package c.e.d.p;

public class i_2 {
    public final long minimumFetchIntervalSeconds;

    public i_2(b_2 builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.a;
    }

    public static class b_2 {
        public long a;
    }
}
