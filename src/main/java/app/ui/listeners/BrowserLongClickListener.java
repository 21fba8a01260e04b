/*
 * Turns a long press on a WebView into the activity's link menu. Link hits pass only the URL and
 * image hits pass only the source. Unknown, email and image-link hits ask the WebView for the
 * focused node's href and src, and the menu opens only if at least one is present.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;

public class BrowserLongClickListener implements View.OnLongClickListener {
    public final BrowserActivity activity;

    public BrowserLongClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The listener assumes it is attached to a WebView, since the view is cast without a
        // check.
        WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
        String imageSrc = null;
        int type = hitTestResult.getType();
        // Unknown, email and image-anchor hits go to the focus-node lookup below. Images and links
        // use getExtra directly. All other types are ignored.
        if (type != WebView.HitTestResult.UNKNOWN_TYPE && type != WebView.HitTestResult.EMAIL_TYPE) {
            if (type != WebView.HitTestResult.IMAGE_TYPE) {
                if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    if (type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        return false;
                    }
                } else {
                    // Link hit: getExtra is the link URL, and no image source is passed.
                    activity.showLinkMenu(hitTestResult.getExtra(), null);
                    return true;
                }
            } else {
                // Image hit: getExtra is the image source, and no link URL is passed.
                activity.showLinkMenu(null, hitTestResult.getExtra());
                return true;
            }
        }
        // The Handler binds to the calling thread's looper. The message data is read right after
        // requestFocusNodeHref fills it.
        Message message = new Handler().obtainMessage();
        ((WebView) v).requestFocusNodeHref(message);
        String url = message.getData().getString("url");
        // An empty string counts as no link, so it gets the same handling as a missing key.
        if ("".equals(url)) {
            url = null;
        }
        String src = message.getData().getString("src");
        // A missing "src" gives null, which also passes this test, so imageSrc stays null either
        // way.
        if (!"".equals(src)) {
            imageSrc = src;
        }
        if (url == null && imageSrc == null) {
            // Returning false leaves the long press unconsumed, so other handling can still run.
            return false;
        }
        activity.showLinkMenu(url, imageSrc);
        return true;
    }
}
