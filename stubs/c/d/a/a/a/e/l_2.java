/* Stand-in: the Dailymotion player's full-screen toggle request (c.d.a.a.a.e.l_2). */
package c.d.a.a.a.e;

public class l_2 extends w {
    public l_2() {
        super("fullscreen_toggle_requested");
    }
}
