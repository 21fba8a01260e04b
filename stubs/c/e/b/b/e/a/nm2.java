/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.nm2, the SDK's singletons: c the ad client factory, g the flags). */
package c.e.b.b.e.a;

public class nm2 {
    public static final nm2 a = new nm2();
    public final am2 c = new am2();
    public final Flags g = new Flags();

    public static class Flags {
        public <T> T a(c0<T> flag) {
            return flag.defaultValue;
        }
    }
}
