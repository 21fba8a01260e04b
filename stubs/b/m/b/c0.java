/* Bridge: a handle on androidx's FragmentManager under the shrunk name the code writes (b.m.b.c0). */
package b.m.b;

import androidx.fragment.app.FragmentManager;

public class c0 {
    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }
}
