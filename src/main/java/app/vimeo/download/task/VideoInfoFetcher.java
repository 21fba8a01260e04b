/*
 * Loads a video page with Jsoup and searches its body HTML with three regexes. Only when all three
 * match is the progressive part parsed with Gson into VideoInfo objects. In that case a
 * timestamped title and the thumbnail base are also stored in helper.preferences. A failed fetch,
 * a missed match or a parse error leaves the empty list created at the start.
 */
package app.vimeo.download.task;

import app.vimeo.download.model.VideoInfo;

import com.google.gson.Gson;
import com.pridadex.allhdvideodownloader.R;

import org.jsoup.Jsoup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoInfoFetcher implements Callable<List<VideoInfo>> {

    public final DownloadHelper helper;
    public final String url;

    public VideoInfoFetcher(DownloadHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public List<VideoInfo> call() {

        List<VideoInfo> list = new ArrayList<>();

        try{

            // Use Jsoup
            org.jsoup.nodes.Document document = Jsoup.connect(url).get();

            String html = document.body().html();

            // Match the "progressive" JSON, the title and the thumbnail base in the page
            Matcher progressiveMatcher = Pattern.compile("\"progressive\":(.*)\\}\\,\\\"lang\\\"").matcher(html);
            Matcher titleMatcher = Pattern.compile("\\\"title\\\"\\:\\\"(.*?)\\\"\\,").matcher(html);
            Matcher thumbnailMatcher = Pattern.compile("\\\"base\\\"\\:\\\"(.*?)\\}").matcher(html);


            // The && short-circuits, so later matchers run find() only if the earlier ones
            // matched. group(1) below is valid only after a successful find().
            if(progressiveMatcher.find() && titleMatcher.find() && thumbnailMatcher.find()){

                // Parse the "progressive" JSON into the video list
                List<VideoInfo> videoInfoList = new Gson().fromJson(
                        progressiveMatcher.group(1),
                        new VideoListTypeToken(this).getType()
                );

                // Store a date-based title and the thumbnail in the preferences
                try{
                    // This pattern yields six hyphen-separated fields, from year down to second,
                    // in the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    helper.preferences.edit().putString(helper.context.getString(R.string.video_title), "vimeo-" + sdf.format(new Date())).apply();
                    helper.preferences.edit().putString(helper.context.getString(R.string.video_thumbnail), thumbnailMatcher.group(1)).apply();
                }catch(Exception e){
                    e.printStackTrace();
                }

                list = videoInfoList;
            }
        }catch(Exception ignored){

        }



        return list;
    }
}
