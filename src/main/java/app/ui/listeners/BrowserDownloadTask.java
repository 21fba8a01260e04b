/*
 * Extracts a direct video link on a separate thread through LinkExtractorThread. When a link is
 * found, it hands a LinkInfo to BrowserActivity and tells the activity it is ready.
 */
package app.ui.listeners;

import android.content.Context;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

import app.model.LinkInfo;
import app.video2.LinkExtractorThread;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BrowserDownloadTask extends LinkExtractorThread {
    public final BrowserActivity activity;

    public BrowserDownloadTask(BrowserActivity activity, Context context, String videoUrl, String pageUrl, String title) {
        super(context, videoUrl, pageUrl, title);
        this.activity = activity;
    }

    @Override
    public void onLinkExtracted(String inputUrl, String url, String downloadUrl, String info, String size, boolean isDash, String video) {
        // The name comes out as "Video - " plus the yyyy-MM-dd-HH-mm-ss stamp plus ".mp4". Two
        // links extracted in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // Only downloadUrl is kept. The name uses the 24-hour "HH" field, so morning and evening
        // times stay apart.
        this.activity.linkInfo = new LinkInfo(downloadUrl, "Video - " + dateFormat.format(new Date()) + ".mp4");
        // This must run after linkInfo is assigned, because the activity picks up the new value
        // when it is notified.
        this.activity.onLinkInfoReady();
    }
}
