package app.video;

import c.b.b.o;

/**
 * Holds the handler whose Instagram request failed.
 */
public class ErrorListener implements o.a_2 {

    public final VideoLinkHandler handler;

    public ErrorListener(VideoLinkHandler handler) {
        this.handler = handler;
    }

}
