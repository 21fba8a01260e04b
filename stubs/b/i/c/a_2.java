/* Bridge: androidx's ContextCompat under the shrunk name the code writes (b.i.c.a_2). */
package b.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
