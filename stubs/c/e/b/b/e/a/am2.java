/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.am2, the ad client factory). */
package c.e.b.b.e.a;

public class am2 {
}
