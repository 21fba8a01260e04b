package app.video;

import c.b.b.o;

/**
 * Holds the handler that owns the Instagram request it answers.
 */
public class SuccessListener implements o.b_2<String> {

    public final VideoLinkHandler handler;

    public SuccessListener(VideoLinkHandler handler) {
        this.handler = handler;
    }

}
