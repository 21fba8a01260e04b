/*
 * Checks a user-entered link and reports the outcome through LinkCallback. submitLink pulls an
 * http(s) link out of the text and, when it names instagram.com, GETs the page with Volley, whose
 * replies go to SuccessListener or ErrorListener. parseTweetId checks that a tweet link carries a
 * numeric id, and fetchVideo hands links containing "video" to VideoUrlTask without a progress
 * dialog. For submitLink and fetchVideo the callback fires later, so it must stay usable after
 * those methods return.
 */
package app.video;

import android.content.Context;
import android.util.Log;

import app.api.LinkCallback;
import app.common.text.util.Strings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoLinkHandler {

    public Context context;
    public LinkCallback callback;
    /**
     * Created and replaced by submitLink; null until its first call.
     */
    public RequestQueue requestQueue;

    public VideoLinkHandler(Context context, LinkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void submitLink(String url) {

        // Stays empty if extraction throws; the instagram.com check below then fails, and Invalid
        // link! is reported.
        String realUrl = "";
        try {
            // The pattern needs http or https, optional subdomain parts, a name, a dot and a 1 to
            // 9 character suffix, then an optional path up to the next whitespace, so words around
            // the link are excluded.
            realUrl = Strings.firstMatch(url, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every call builds a new queue with a disk cache under the app cache dir "volley",
        // replacing requestQueue, whose dispatchers are stopped first.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File file = new File(context.getCacheDir(), "volley");
        RequestQueue newRequestQueue = new RequestQueue(new DiskBasedCache(file), network);
        // stop any running dispatchers, then start a fresh cache dispatcher and network dispatchers
        newRequestQueue.start();
        this.requestQueue = newRequestQueue;

        Pattern pattern;
        Matcher matcher;
        String instagram = "instagram.com";
        pattern = Pattern.compile(instagram);
        matcher = pattern.matcher(realUrl);

        // Only links containing "instagram.com" are sent; other links, such as one without
        // http(s)://, are reported invalid.
        if (matcher.find()) {
            // StringRequest delivers the page body as text; SuccessListener reads its Open Graph
            // tags and ErrorListener reports any failure.
            Request<String> request = new StringRequest(Request.Method.GET, realUrl, new SuccessListener(this), new ErrorListener(this));
            // add the request to the queue
            requestQueue.add(request);
        } else {
            callback.showError("Invalid link!");
        }
    }

    public void parseTweetId(String tweetUrl) {
        String twitter = "twitter.com/";
        // Empty text, or text without twitter.com/, is rejected at once.
        if (tweetUrl.length() > 0 && tweetUrl.contains(twitter)) {
            Long tweetId = null;
            try {
                // Too few path parts throw ArrayIndexOutOfBoundsException and a non-numeric id
                // throws NumberFormatException; both land in the catch and show the same error.
                tweetId = Long.parseLong(tweetUrl.split("\\/")[5].split("\\?")[0]);
            } catch (Exception e) {
                Log.d("TAG", "getTweetId: " + e.getLocalizedMessage());
                callback.showError("Enter a correct tweet url");
            }
            String.valueOf(tweetId);
        } else {
            callback.showError("Enter a correct tweet url");
        }
    }

    public void fetchVideo(String url) {

        // This is the same test VideoUrlTask's onPreExecute applies; checking it here means a
        // rejected link gets Invalid link! rather than a cancelled task that never calls back.
        if (url != null && url.contains("video")) {
            // With silent set to true no dialog is shown, and an empty stream url comes back
            // through onFailure instead of onSuccess.
            new VideoUrlTask(context, url, true, new VideoUrlTask.VideoUrlListener() {
                @Override
                public void onSuccess(String url, String title) {
                    if (url != null && !url.isEmpty()) {
                        callback.showVideoUrl(url);
                    } else {
                        callback.showError("Something went wrong!");
                    }
                }

                @Override
                public void onFailure() {
                    callback.showError("Failed to get video.");
                }
            }).execute();
        } else {
            callback.showError("Invalid link!");
        }
    }
}
