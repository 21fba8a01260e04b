/* Stand-in: the tasks API's continuation (c.e.b.b.h.a_2). */
package c.e.b.b.h;

public interface a_2<T, R> {
    i_2<R> a(i_2<T> task) throws Exception;
}
