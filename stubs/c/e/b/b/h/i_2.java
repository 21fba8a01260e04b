/* Stand-in: the tasks API's task (c.e.b.b.h.i_2), finished when made: l is "successful",
   f and m/d chain continuations, b hands the task to a listener on the main thread. */
package c.e.b.b.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i_2<T> {
    public final T result;
    public final Exception error;

    public i_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> i_2<T> failed(Exception error) {
        return new i_2<>(null, error);
    }

    public boolean l() {
        return error == null;
    }

    public <R> i_2<R> f(Executor executor, a_2<T, R> continuation) {
        try {
            return continuation.a(this);
        } catch (Exception e) {
            return failed(e);
        }
    }

    public <R> i_2<R> m(h_2<T, R> continuation) {
        if (error != null) {
            return failed(error);
        }
        try {
            return continuation.a(result);
        } catch (Exception e) {
            return failed(e);
        }
    }

    public <R> i_2<R> d(Executor executor, h_2<T, R> continuation) {
        return m(continuation);
    }

    public i_2<T> b(Activity activity, final d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(i_2.this);
            }
        });
        return this;
    }
}
