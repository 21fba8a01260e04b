/* Stand-in: the mobile-ads SDK (c.e.b.b.a.x.k_2, a native ad, and its loaded listener a_2). None is ever loaded. */
package c.e.b.b.a.x;

public abstract class k_2 {
    public interface a_2 {
        void f(k_2 nativeAd);
    }
}
