/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.yo2, the request builder; d the test devices). */
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class yo2 {
    public final List<String> d = new ArrayList<>();
}
