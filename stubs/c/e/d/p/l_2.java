/* Stand-in: remote config's component (c.e.d.p.l_2): c the default config. */
package c.e.d.p;

public class l_2 {
    public final d_2 config = new d_2();

    public d_2 c() {
        return config;
    }
}
