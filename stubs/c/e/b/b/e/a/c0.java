/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.c0, a flag with its default value). */
package c.e.b.b.e.a;

public class c0<T> {
    public final String key;
    public final T defaultValue;

    public c0(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
