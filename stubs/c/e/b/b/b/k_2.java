/* Stand-in: the merged SDK utility (c.e.b.b.b.k_2): logging and a null check. */
package c.e.b.b.b;

import android.util.Log;

public class k_2 {
    public static void t2(String message) {
        Log.i("Ads", message);
    }

    public static void j2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void f2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static <T> T o(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
