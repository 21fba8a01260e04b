/* Stand-in: remote config's values (c.e.d.p.n.f_2) with d, the fetch time. */
package c.e.d.p.n;

import java.util.Date;
import java.util.Properties;

public class f_2 {
    public final Properties values;
    public final Date d;

    public f_2(Properties values, Date fetchTime) {
        this.values = values;
        this.d = fetchTime;
    }
}
