/* Stand-in: the mobile-ads SDK (c.e.b.b.a.u, the video options and their builder a_2). */
package c.e.b.b.a;

public class u {
    public final boolean startMuted;

    public u(a_2 builder) {
        this.startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a;

        public u a() {
            return new u(this);
        }
    }
}
