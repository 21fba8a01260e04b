package app.video;

import com.android.volley.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Holds the handler that owns the Instagram request it answers.
 */
public class SuccessListener implements Response.Listener<String> {

    public final VideoLinkHandler handler;

    public SuccessListener(VideoLinkHandler handler) {
        this.handler = handler;
    }

    /**
     * The post page names its media in Open Graph tags: a video post's og:video is saved as a
     * video, otherwise its og:image as an image.
     */
    @Override
    public void onResponse(String page) {
        Document document = Jsoup.parse(page);
        String video = document.select("meta[property=og:video]").attr("content");
        String image = document.select("meta[property=og:image]").attr("content");
        if (!video.isEmpty()) {
            handler.callback.showVideoUrl(video);
        } else if (!image.isEmpty()) {
            handler.callback.showMessage(image);
        } else {
            handler.callback.showError("Something went wrong!");
        }
    }
}
