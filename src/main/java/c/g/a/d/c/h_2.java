package c.g.a.d.c;

/**
 * The video player's callback, which its screen hands in.
 */
public interface h_2 {
}
