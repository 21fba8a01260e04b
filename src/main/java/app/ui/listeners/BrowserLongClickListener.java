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
        BrowserActivity browserActivity = this.activity;
        WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
        String imageSrc = null;
        int type = hitTestResult.getType();
        // Unknown (0), email (4) and image-anchor (8) hits go to the focus-node lookup below.
        // Images (5) and links (7) use getExtra directly. All other types are ignored.
        if (type != 0 && type != 4) {
            if (type != 5) {
                if (type != 7) {
                    if (type != 8) {
                        return false;
                    }
                } else {
                    browserActivity.showLinkMenu(hitTestResult.getExtra(), null);
                    return true;
                }
            } else {
                browserActivity.showLinkMenu(null, hitTestResult.getExtra());
                return true;
            }
        }
        // The lookup fills "url" and "src" in the message data. Empty strings are treated as
        // missing.
        Message message = new Handler().obtainMessage();
        ((WebView) v).requestFocusNodeHref(message);
        String url = message.getData().getString("url");
        if ("".equals(url)) {
            url = null;
        }
        String src = message.getData().getString("src");
        if (!"".equals(src)) {
            imageSrc = src;
        }
        // Returning false leaves the long press to the default handling.
        if (url == null && imageSrc == null) {
            return false;
        }
        browserActivity.showLinkMenu(url, imageSrc);
        return true;
    }
}
