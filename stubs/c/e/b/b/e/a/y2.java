/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.y2, the native ad options as sent). */
package c.e.b.b.e.a;

public class y2 {
    public final w videoOptions;

    public y2(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, w videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        this.videoOptions = videoOptions;
    }
}
