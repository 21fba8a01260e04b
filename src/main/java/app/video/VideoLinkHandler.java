package app.video;

import android.content.Context;
import android.util.Log;

import app.api.LinkCallback;

import c.b.b.c_2;
import c.b.b.i_2;
import c.b.b.m_2;
import c.b.b.n;
import c.b.b.u.b_2;
import c.b.b.u.d_2;
import c.b.b.u.f_2;
import c.b.b.u.h_2;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes pasted links and starts a lookup: Instagram through a request queue, tweet ids by parsing,
 * and videos through VideoUrlTask.
 */
public class VideoLinkHandler {

    public Context context;
    public LinkCallback callback;
    public n requestQueue;

    public VideoLinkHandler(Context context, LinkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void submitLink(String url) {

        String realUrl = "";
        try {
            // If no http(s) link is found or extraction throws, realUrl stays empty, no pattern
            // matches and nothing is queued.
            realUrl = c.e.b.c.a_2.r(url, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context2 = this.context;
        // Every call builds a new queue with a disk cache under the app cache dir "volley",
        // replacing requestQueue.
        b_2 network = new b_2(new f_2());
        File file = new File(context2.getCacheDir(), "volley");
        n newRequestQueue = new n(new d_2(file), network);
        // stop any running dispatchers, then start a fresh cache dispatcher and network dispatchers
        c_2 cacheDispatcher = newRequestQueue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.g = true;
            cacheDispatcher.interrupt();
        }
        for (i_2 networkDispatcher : newRequestQueue.h) {
            if (networkDispatcher != null) {
                networkDispatcher.f = true;
                networkDispatcher.interrupt();
            }
        }
        (newRequestQueue.i = new c_2(newRequestQueue.c, newRequestQueue.d, newRequestQueue.e, newRequestQueue.g)).start();
        for (int i = 0; i < newRequestQueue.h.length; i++) {
            i_2 networkDispatcher = new i_2(newRequestQueue.d, newRequestQueue.f, newRequestQueue.e, newRequestQueue.g);
            newRequestQueue.h[i] = networkDispatcher;
            networkDispatcher.start();
        }
        this.requestQueue = newRequestQueue;

        Pattern pattern;
        Matcher matcher;
        String instagram = "instagram.com";
        pattern = Pattern.compile(instagram);
        matcher = pattern.matcher(realUrl);

        // Only links containing "instagram.com" are sent; other links just build and start the
        // queue.
        if (matcher.find()) {
            n requestQueue = this.requestQueue;
            m_2 request = new h_2(0, realUrl, new SuccessListener(this), new ErrorListener(this));
            // add the request to the queue
            request.i = requestQueue;
            synchronized (requestQueue.b) {
                requestQueue.b.add(request);
            }
            // The sequence number comes from the queue's counter, and the flag chooses between the
            // queue's two entry queues.
            request.h = requestQueue.a.incrementAndGet();
            request.c("add-to-queue");
            (!request.j ? requestQueue.d : requestQueue.c).add(request);
        }
    }

    public void parseTweetId(String tweetUrl) {
        String twitter = "twitter.com/";
        if (tweetUrl.length() > 0 && tweetUrl.contains(twitter)) {
            Long tweetId = null;
            try {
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

        // VideoUrlTask runs in silent mode here, so an empty stream URL ends in onFailure, with no
        // progress dialog.
        if (url != null && url.contains("video")) {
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
