/* Stand-in: the mobile-ads SDK (c.e.b.b.a.a_2, an ad error). No ad service is reached; see c_2. */
package c.e.b.b.a;

public class a_2 {
    /** Error code, message and domain. */
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
