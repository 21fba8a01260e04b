/* Stand-in: the tasks API's success continuation (c.e.b.b.h.h_2). */
package c.e.b.b.h;

public interface h_2<T, R> {
    i_2<R> a(T result) throws Exception;
}
