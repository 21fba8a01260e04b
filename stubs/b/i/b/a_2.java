/* Bridge: androidx's ActivityCompat under the shrunk name the code writes (b.i.b.a_2). */
package b.i.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
