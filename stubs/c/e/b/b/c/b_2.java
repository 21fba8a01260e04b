/* Stand-in: the SDK's object wrapper (c.e.b.b.c.b_2). */
package c.e.b.b.c;

public class b_2<T> {
    public final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
