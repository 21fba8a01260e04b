package app.model;

import java.util.ArrayList;
import java.util.List;

public class VideoListResponse {
    @c.e.e.z.b_2("list")
    public List<ListEntry> items;

    /**
     * Starts with an empty list so items is not null before parsing fills it.
     */
    public VideoListResponse() {
        this.items = new ArrayList<>();
    }
}
