/* Stand-in: the merged SDK utility (c.e.b.b.b.k_2): logging, a null check, and the tasks helpers
   d (run a callable) and H (a finished task). */
package c.e.b.b.b;

import android.util.Log;

import c.e.b.b.h.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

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

    public static <T> i_2<T> d(Executor executor, Callable<T> callable) {
        try {
            return H(callable.call());
        } catch (Exception e) {
            return i_2.failed(e);
        }
    }

    public static <T> i_2<T> H(T result) {
        return new i_2<>(result, null);
    }
}
