/*
 * One downloadable stream with its URL and quality label, filled in by Gson.
 */
package app.vimeo.download.model;

public class VideoInfo {
    public String url;
    public String quality;
}
