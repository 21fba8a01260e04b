/* Stand-in: the Dailymotion player's event (c.d.a.a.a.e.w), named as the player page names it. */
package c.d.a.a.a.e;

public class w {
    public final String name;

    public w(String name) {
        this.name = name;
    }
}
