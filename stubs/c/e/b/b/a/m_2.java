/* Stand-in: the mobile-ads SDK (c.e.b.b.a.m_2, the full-screen content callback): a dismissed, b failed to show, c shown. */
package c.e.b.b.a;

public abstract class m_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
