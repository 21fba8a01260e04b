/*
 * A thread that opens the resource URL and reads only the content type and length of the response.
 * For a video type it reports through the abstract onLinkExtracted, on this background thread.
 * IOExceptions are swallowed, so a failed probe reports nothing at all.
 */
package app.video2;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Looks at one resource a page loaded: when the server says it is a video, onLinkExtracted gets
 * its size, type, link, name, page, whether it comes in chunks, and the page's site.
 */
public abstract class LinkExtractorThread extends Thread {
    public final String resourceUrl;
    public final String pageUrl;
    public final String title;

    public LinkExtractorThread(Context context, String resourceUrl, String pageUrl, String title) {
        this.resourceUrl = resourceUrl;
        this.pageUrl = pageUrl;
        this.title = title;
    }

    @Override
    public void run() {
        try {
            // The response headers are fetched when getContentType is first called. disconnect in
            // the finally block releases the connection whatever the outcome.
            HttpURLConnection connection = (HttpURLConnection) new URL(resourceUrl).openConnection();
            try {
                String type = connection.getContentType();
                if (type != null && type.startsWith("video")) {
                    // -1 means the server sent no length. Example: a Content-Length of 1048576
                    // reports size "1048576" with chunked false, while a missing length reports
                    // "-1" with chunked true.
                    long length = connection.getContentLengthLong();
                    onLinkExtracted(String.valueOf(length), type, resourceUrl, title, pageUrl, length < 0,
                            Uri.parse(pageUrl).getHost());
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException ignored) {
        }
    }

    public abstract void onLinkExtracted(String size, String type, String link, String name, String page,
                                         boolean chunked, String website);
}
