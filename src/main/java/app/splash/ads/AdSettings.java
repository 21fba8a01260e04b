package app.splash.ads;

/**
 * Ad unit ids and switches read from the remote configuration.
 */
public class AdSettings {
    public String splashInterId;
    public String interstitialAdUnitId;
    public String nativeAdUnitId;
    public String appOpenStatus;
    public String appOpenId;
    public String quizUrl;
    public String primaryNetwork;
    /**
     * Compared against "appopen", "admob", "fb" and "off". Any other value skips the ad.
     */
    public String splashAdType;
    public String secondaryNetwork;
    public String fbInterId;
}
