/* Stand-in: the mobile-ads SDK (c.e.b.b.a.a0.c_2, the initialization-complete listener). */
package c.e.b.b.a.a0;

public interface c_2 {
    void a(b_2 status);
}
