/*
 * Gson target for a video listing: the JSON "list" array fills items, and when the reply has no
 * "list" key, items stays the empty list made by the constructor.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoListResponse {
    @SerializedName("list")
    public List<ListEntry> items;

    public VideoListResponse() {
        this.items = new ArrayList<>();
    }
}
