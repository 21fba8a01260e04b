/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.fb, the mediation adapter creator). */
package c.e.b.b.e.a;

public class fb {
}
