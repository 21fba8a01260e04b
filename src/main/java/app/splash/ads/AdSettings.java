package app.splash.ads;

/**
 * Ad unit ids and switches read from the remote configuration.
 */
public class AdSettings {
    public String splashInterId;
    public String interId;
    public String nativeId;
    public String appOpenCheck;
    public String appOpenId;
    public String quizUrl;
    public String nativeCheck;
    /**
     * Compared against "appopen", "admob", "fb" and "off". Any other value skips the ad.
     */
    public String splashAdType;
    public String startInterCheck;
    public String fbInterId;
}
