/*
 * Grabs one frame from a video on a background thread and shows it in an image view on the UI
 * thread. The constructor stores the path and view. doInBackground calls the static loadVideoFrame
 * and turns any failure into a null result. onPostExecute casts that result back to a Bitmap and
 * sets it only when it is non-null.
 */
package app.video2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.common.text.util.Strings;

import java.util.HashMap;

// Reads a frame of a video in the background and shows it in the given image view.
public class VideoFrameTask extends AsyncTask<Void, Void, Object> {
    public ImageView imageView;
    public String videoPath;

    @Override
    public Object doInBackground(Void... params) {
        try {
            return loadVideoFrame(this.videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            try {
                this.imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
            }
        }
    }

    public VideoFrameTask(String videoPath, ImageView imageView) {
        this.videoPath = videoPath;
        this.imageView = imageView;
    }

    public static Bitmap loadVideoFrame(String videoPath) throws Throwable {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // An empty header map goes with the path, and the retriever is released on the success
            // path and in both catch branches.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap());
            // With no time argument, the retriever picks the frame itself and may return null,
            // which leaves the view unchanged.
            Bitmap frame = mediaMetadataRetriever.getFrameAtTime();
            mediaMetadataRetriever.release();
            return frame;
        } catch (Exception e) {
            e.printStackTrace();
            mediaMetadataRetriever.release();
            // The exception is rethrown as a plain Throwable whose message is this fixed prefix
            // followed directly by the cause's message; its stack trace is printed but not
            // chained.
            StringBuilder messageBuilder = Strings.builder("Exception in retriveVideoFrameFromVideo(String videoPath)");
            messageBuilder.append(e.getMessage());
            throw new Throwable(messageBuilder.toString());
        } catch (Throwable th) {
            mediaMetadataRetriever.release();
            throw th;
        }
    }
}
