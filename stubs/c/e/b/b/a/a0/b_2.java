/* Stand-in: the mobile-ads SDK (c.e.b.b.a.a0.b_2, the initialization status). */
package c.e.b.b.a.a0;

public interface b_2 {
}
