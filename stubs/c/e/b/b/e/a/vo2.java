/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.vo2, a built request). */
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class vo2 {
    public final List<String> testDevices;

    public vo2(yo2 builder) {
        this.testDevices = new ArrayList<>(builder.d);
    }
}
