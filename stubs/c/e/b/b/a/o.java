/* Stand-in: the mobile-ads SDK (c.e.b.b.a.o, the load error). Ads never fill: every load ends with NO_FILL. */
package c.e.b.b.a;

public class o extends a_2 {
    public static final int NO_FILL = 3;

    public o() {
        super(NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
