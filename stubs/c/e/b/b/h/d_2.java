/* Stand-in: the tasks API's completion listener (c.e.b.b.h.d_2). */
package c.e.b.b.h;

public interface d_2<T> {
    void a(i_2<T> task);
}
