package app.video2;

/**
 * Holds a url, a title and the row id.
 */
public class HistoryItem {
    public int id;
    public String url;
    public String title;

    public HistoryItem(String url, String title, int id) {
        this.url = url;
        this.title = title;
        this.id = id;
    }
}
