/*
 * Looks up a video's title and stream_h264_sd_url by rewriting the page url into a JSON query,
 * fetching it with OkHttp off the main thread, and reporting to VideoUrlListener on the main
 * thread. onPreExecute cancels links without "video" and shows a progress dialog unless silent.
 * doInBackground stores what it finds in the videoUrl and title fields, and onPostExecute
 * dismisses the dialog and calls onFailure or onSuccess.
 */
package app.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class VideoUrlTask extends AsyncTask<Void, Void, String> {
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * When true, no dialog is shown and an empty videoUrl is reported through onFailure; when
     * false, onSuccess is called even with an empty url.
     */
    public boolean silent;
    public String url = "";
    /**
     * doInBackground always returns null, so this field and title carry the result to
     * onPostExecute.
     */
    public String videoUrl = "";
    public String title = "";
    public VideoUrlListener listener;

    public VideoUrlTask(Context context, String url, boolean silent, VideoUrlListener listener) {
        this.context = context;
        this.url = url;
        this.silent = silent;
        this.listener = listener;
        // The dialog is created for silent runs too, but only shown when silent is false.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Fetching video...");
        progressDialog.setCancelable(false);
    }

    @Override
    public String doInBackground(Void... params) {
        String json = null;
        String jsonUrl = null;
        // A playlist url loses its query part, if it has one.
        if(url.contains("playlist") && url.contains("?")){
            url = url.substring(0, url.indexOf("?")); // drop the query part of a playlist link
        }

        // "/json" goes in at character index 27, so a shorter url has no stream to ask for.
        if (url.length() < 27) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        // A url whose scheme and host fill exactly the first 27 characters, followed by /video/ID,
        // becomes host/json/video/ID?fields=title,stream_h264_sd_url; a url of exactly 27
        // characters gets /json at its end.
        sb.insert(27, "/json");
        sb.append("?fields=title,stream_h264_sd_url");
        jsonUrl = new String(sb);

        try {
            Request request = new Request.Builder().url(jsonUrl).build();
            // Any failure here, including a missing body, is logged and leaves json null, so
            // videoUrl and title both stay empty.
            json = new OkHttpClient().newCall(request).execute().body().string();
        } catch (Exception e) {
            Log.d("videourl", "" + e);
        }
        Log.d("videourl", "" + json);
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject result = new JSONObject(json);
                if (result.has("stream_h264_sd_url")) {
                    // org.json's getString yields the text "null" for a JSON null, so that value
                    // counts as no stream.
                    if (!result.getString("stream_h264_sd_url").equalsIgnoreCase("null")) {
                        videoUrl = result.getString("stream_h264_sd_url");
                    }
                }
                // title is read after videoUrl, so a reply without a title throws into the catch
                // but keeps the stream url already stored.
                title = result.getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.d("videourl", "null");
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (silent) {
            if (videoUrl == null || videoUrl.isEmpty()) {
                listener.onFailure();
                return;
            }
        }

        listener.onSuccess(videoUrl, title);
    }

    @Override
    public void onPreExecute() {
        if (!url.contains("video")) {
            // AsyncTask then calls onCancelled instead of onPostExecute, so the listener gets no
            // call at all.
            cancel(true);
            return;
        }
        if (!silent) {
            progressDialog.show();
        }
        // Cleared before the background work starts, so onPostExecute sees only a value found in
        // this run.
        videoUrl = "";
        super.onPreExecute();
    }

    public interface VideoUrlListener {
        void onSuccess(String url, String title);
        void onFailure();
    }
}
